package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Auctions;
import backend.BackendServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the auction tests: the backend replacement with one logged-in merchant, and small
 * view helpers.
 */
final class AuctionFixture {

    final BackendServer server;
    final Store store;
    final Auctions auctions;
    final Store.Merchant merchant;
    final Store.User user;

    AuctionFixture() throws Exception {
        server = Backend.start();
        store = server.store();
        auctions = store.auctions;
        merchant = store.addMerchant("王记车行", "山东省");
        merchant.market = store.markets.get("1001");
        user = store.addUser("13800000001", "王老板", Store.BOSS, merchant);
        UserProvider.getInstance().saveUserInfo(user.entity());
        // Picasso takes its Context from a ContentProvider that Robolectric does not start here
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this JVM
        }
    }

    /** A bid recorded straight in the store (as placed earlier) */
    Auctions.Bid bid(Auctions.Car car, Store.Merchant who, double price) {
        Auctions.Bid b = new Auctions.Bid();
        b.car = car;
        b.merchant = who;
        b.businessName = who.name;
        b.price = price;
        b.date = "2026-12-01 10:00:00";
        auctions.bids.add(b);
        return b;
    }

    private final List<ActivityController<? extends Activity>> mStarted = new ArrayList<>();

    /** Starts a screen as the host would; it is destroyed again in stop() (so it leaves the EventBus) */
    <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        mStarted.add(c);
        return c.setup().get();
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    void stop() {
        for (ActivityController<? extends Activity> c : mStarted) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        server.stop();
    }

    /** Like Backend.waitFor, and lets frames (list layout) run: the clock moves 50 ms a try. */
    static void waitFor(final Callable<Boolean> condition) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return condition.call();
            }
        });
    }

    /** Lets the app run (main looper and its replies) for ms milliseconds */
    static void runFor(long ms) throws Exception {
        final long end = System.currentTimeMillis() + ms;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    static void waitForToast(final String text) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** All views under root whose text equals text */
    static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View v, String text, List<View> found) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), text, found);
            }
        }
    }

    /** The row (direct child of list) holding a view with text */
    static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!withText(list.getChildAt(i), text).isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** 时间按分钟显示（开拍、成交、流拍时间） */
    static String minutes(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(millis));
    }
}
