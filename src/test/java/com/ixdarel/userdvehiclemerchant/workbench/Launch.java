package com.ixdarel.userdvehiclemerchant.workbench;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.welcome.Ad_aty;
import com.ixdarel.userdvehiclemerchant.welcome.GuidActivity;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the workbench tests: the backend replacement with a logged-in boss of a merchant in
 * the 济南 market (past the first-run guide), the start from the launcher (WelcomeActivity, Ad_aty,
 * MainActivity), the workbench's cells and tabs, and the screens the app asks for, started as the
 * host would and destroyed again in stop().
 */
final class Launch {

    final BackendServer server;
    final Store store;
    final Store.Merchant merchant;
    final Store.User boss;
    private final List<ActivityController<? extends Activity>> mStarted = new ArrayList<>();

    Launch() throws Exception {
        server = Backend.start();
        store = server.store();
        merchant = store.addMerchant("王记车行", "山东省");
        merchant.market = store.markets.get("1001");
        boss = store.addUser("13800000001", "王老板", Store.BOSS, merchant);
        UserProvider.getInstance().saveUserInfo(boss.entity());
        SharedPublisher.getInstance().put(GuidActivity.IS_FIRST_USE, 1);
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Picasso takes its Context from a ContentProvider that Robolectric does not start here
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this JVM
        }
    }

    void stop() {
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            try {
                mStarted.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        mStarted.clear();
        server.stop();
    }

    /** The launcher as the home screen starts it, then the ad, then the main screen they open. */
    MainActivity fromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        // the splash fades in for a second before it routes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        follow(Ad_aty.class);
        return follow(MainActivity.class);
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        return launch(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent);
    }

    ActivityController<MainActivity> controller(MainActivity main) {
        for (ActivityController<? extends Activity> c : mStarted) {
            if (c.get() == main) {
                return (ActivityController<MainActivity>) c;
            }
        }
        throw new AssertionError("not started here");
    }

    private <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        mStarted.add(c);
        return c.setup().get();
    }

    /** Waits for the app to start an activity, checks it is the expected one and starts it. */
    <T extends Activity> T follow(Class<T> screen) throws Exception {
        Intent intent = waitForStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** The next activity the app starts (permission requests, with no component, skipped). */
    static Intent waitForStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                do {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                } while (intent != null && intent.getComponent() == null);
                started[0] = intent;
                return intent != null;
            }
        });
        return started[0];
    }

    /** Like Backend.waitFor, and lets frames (layout of lists) run: the clock moves 50 ms a try. */
    static void waitFor(final Callable<Boolean> condition) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return condition.call();
            }
        });
    }

    static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity.getWindow().getDecorView(), text);
            }
        });
    }

    static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a shown view under root has exactly this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The page the main screen shows now. */
    static Fragment page(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /** Taps a tab of the main screen (rb_main_work, rb_main_msg, rb_main_part, rb_main_mine). */
    static void tab(MainActivity main, int id) {
        ((RadioButton) main.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the workbench cell with this label in the grid (mGridView, mTwoGridView or grid_box). */
    static void cell(MainActivity main, int gridId, String label) {
        View decor = main.getWindow().getDecorView();
        // a layout pass puts both grid pages into the ViewPager
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        GridView grid = (GridView) decor.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) cell.findViewById(R.id.tv_name)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no cell " + label);
    }
}
