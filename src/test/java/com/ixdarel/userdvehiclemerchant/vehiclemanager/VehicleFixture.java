/*
 * Builds the shared environment for the vehicle tests. It starts the backend replacement, creates
 * a merchant in market "1001" with a boss user, and saves that user in UserProvider, so the app's
 * requests are answered from the in-memory store. Tests add cars straight into the store with
 * car(), then open screens with start() or next(). Both go through launch(), which records each
 * controller so closeAll() and stop() can destroy the screens, newest first, before the server
 * stops. The static helpers poll through Backend.waitFor until a view shows the expected text, row
 * count or toast, and they find and click views in popups and dialogs by their text.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Vehicles;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the vehicle tests: the backend replacement with one logged-in merchant (a boss in the
 * 济南 market), vehicles put in the store directly, and helpers to start and drive the screens.
 */
final class VehicleFixture {

    /**
     * Milliseconds per day. Because it is a long, daysOld * DAY in car() is computed in long: 40
     * days is 3,456,000,000 ms, which is past the int range.
     */
    static final long DAY = 24L * 3600 * 1000;

    final BackendServer server;
    final Store store;
    final Vehicles vehicles;
    final Store.Merchant merchant;
    final Store.User boss;
    /**
     * Controllers in launch order. closeAll() walks this list backwards, so the most recently
     * opened screen is torn down first.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    VehicleFixture() throws Exception {
        // Picasso takes its Context from its provider, which the device starts with the app; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = Backend.start();
        store = server.store();
        vehicles = store.vehicles;
        merchant = store.addMerchant("王记车行", "山东省");
        // The market is set after the merchant exists and before the user is created, so the
        // boss's merchant already has it.
        merchant.market = store.markets.get("1001");
        boss = store.addUser("13800000001", "王老板", Store.BOSS, merchant);
        // Makes the screens run as this boss from their first request.
        UserProvider.getInstance().saveUserInfo(boss.entity());
    }

    void stop() {
        closeAll();
        server.stop();
    }

    /** Destroys the screens started so far (each stays registered on the EventBus until then) */
    void closeAll() {
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            // A screen that already finished can make the lifecycle calls throw; catching the
            // exception lets the loop still destroy the remaining screens.
            try {
                mStarted.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        // Emptied so that calling closeAll() again, or stop() after it, does not replay destroy on
        // the same controllers.
        mStarted.clear();
    }

    /** A car of merchant m entered daysOld days ago: 比亚迪 with the given model, price (万), plate */
    Vehicles.Car car(Store.Merchant m, String model, String price, String plate, int daysOld) {
        // Keys are the server's form field names. Brand, series and type ids are fixed at 1, 101
        // and 10101; only the model text, price, plate and age vary from car to car.
        Map<String, String> f = new HashMap<>();
        f.put("f_brand", "比亚迪");
        f.put("f_carbrandid", "1");
        f.put("f_carset", "秦");
        f.put("f_carsetid", "101");
        f.put("f_cartype", model);
        f.put("f_cartypeid", "10101");
        f.put("f_price", price);
        f.put("f_mileage", "2.5");
        f.put("f_gear_mode", "2");
        f.put("f_color", "4");
        f.put("f_registerdate", "2019-05-01");
        f.put("f_plate_number", plate);
        f.put("f_identify_number", "LGBH52E0XHY000001");
        // Stores the car under merchant m; the returned object is the store's own, so later field
        // changes show in server replies.
        Vehicles.Car car = vehicles.add(m, f);
        // Back-dates the entry so the stock age is daysOld. For example, 10 days gives now minus
        // 864,000,000 ms.
        car.createTime = System.currentTimeMillis() - daysOld * DAY;
        return car;
    }

    Vehicles.Car car(String model, String price, String plate, int daysOld) {
        return car(merchant, model, price, plate, daysOld);
    }

    <T extends Activity> T start(Class<T> screen, Bundle extras) {
        // Targets the screen class directly; with null extras the intent carries none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return launch(screen, intent);
    }

    /** Starts the screen the given one asked for (with the Intent it used) */
    <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the most recent intent the screen started. That intent is then launched as is, so
        // the extras the app put on it reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or another class was, and the message names what was
        // started.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to be started, got " + intent);
        }
        return launch(screen, intent);
    }

    private <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // The controller is recorded before setup() drives create, start and resume, so even a
        // screen that fails later is still torn down by closeAll().
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        mStarted.add(controller);
        return controller.setup().get();
    }

    static Bundle extras(String... keyValues) {
        Bundle bundle = new Bundle();
        // Reads arguments as key/value pairs; an odd count runs past the array end on the last
        // key.
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The callers below catch AssertionError from this wait, which is how a timeout reaches
        // them.
        Backend.waitFor(condition);
    }

    static void waitForText(final Activity a, final int id, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // contentEquals compares by characters, so styled text matches plain text.
                    return text.contentEquals(((TextView) a.findViewById(id)).getText());
                }
            });
        } catch (AssertionError e) {
            // Replaces the bare timeout with one that shows the text actually displayed.
            throw new AssertionError("expected \"" + text + "\", shown \"" + ((TextView) a.findViewById(id)).getText() + "\"");
        }
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches any toast shown with that text, not only the latest one.
                return ShadowToast.showedToast(text);
            }
        });
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int listId) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // A list with no adapter yet counts as 0 rows, so waits started before the first reply do
        // not fail on null.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void waitForCount(final Activity a, final int listId, final int n) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return count(a, listId) == n;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected " + n + " rows, shown " + count(a, listId));
        }
    }

    /** Measures and lays out a view tree the size of a phone screen, so lists bind their rows */
    static void layout(View root) {
        // Exactly 1080 wide and at most 4000 tall. A RecyclerView only binds rows inside the
        // measured area, so rows below 4000 px have no views here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** All views under root whose text equals text */
    static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View v, String text, List<View> found) {
        // The whole text must match. Descent is depth-first in child order, which is roughly top
        // to bottom.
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

    /** The one view under root showing text */
    static View one(View root, String text) {
        List<View> found = withText(root, text);
        // Both zero and several matches fail, so the click below never goes to a guessed view.
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " views show \"" + text + "\"");
        }
        return found.get(0);
    }

    /** Clicks the item of the popup list that shows text */
    static void pickInPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layout(popup.getContentView());
        View item = one(popup.getContentView(), text);
        // The label is usually inside a clickable row, so the loop climbs to the nearest ancestor
        // with a click listener. It stops at the root, whose parent is not a View.
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** Clicks the row of the popup's ListView that shows text */
    static void pickInPopupList(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layout(popup.getContentView());
        ListView list = (ListView) find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!withText(list.getChildAt(i), text).isEmpty()) {
                // A ListView's children are only its visible rows, so child i is adapter position
                // firstVisible + i; performItemClick runs the list's item listener.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

    private static View find(View v, Class<?> type) {
        // Returns the first match, depth-first, or null when none exists. A popup without a
        // ListView therefore fails at the cast's first use.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks "确定" in the dialog on screen */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole dialog window, so exactly one "确定" must be on it.
        one(dialog.getWindow().getDecorView(), "确定").performClick();
    }
}
