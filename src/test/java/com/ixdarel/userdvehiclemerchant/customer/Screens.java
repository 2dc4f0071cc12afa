/*
 * Helpers that Robolectric tests use to sign in a merchant boss against the test backend, launch
 * activities through controllers, follow the intents one screen starts, and read or drive views.
 * Both start and next go through launch, which records each controller in a static list. closeAll
 * walks that list newest first to pause, stop and destroy each screen, then empties it, so a test
 * should call it when it ends. Clicks drain the main looper afterwards so that posted work has run
 * before the test checks the result.
 */
package com.ixdarel.userdvehiclemerchant.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the customer and opportunity screens: a logged-in merchant, starting and driving screens. */
public final class Screens {

    /**
     * The class only holds static helpers, and the private constructor keeps it from being
     * instantiated.
     */
    private Screens() {
    }

    /** A boss of a new merchant, logged in on the device (the login reply's entity saved as the user info). */
    public static Store.User login(BackendServer server) {
        Store store = server.store();
        // The boss is created together with a fresh merchant in the backend's store, and the
        // password is set on the returned record afterwards.
        Store.User boss = store.addUser("13800000001", "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省"));
        boss.password = "123456";
        // loginAs only stores the user's entity through UserProvider.
        loginAs(boss);
        return boss;
    }

    public static void loginAs(Store.User user) {
        UserProvider.getInstance().saveUserInfo(user.entity());
    }

    /** Every screen a test started, so that closeAll can destroy them (they stay registered on the EventBus). */
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtras(extras);
        return launch(screen, intent);
    }

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // The controller is recorded before setup, so closeAll can still reach it if setup throws
        // partway. Robolectric's setup runs create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        sStarted.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens of the test that ends. */
    public static void closeAll() {
        // Screens are destroyed in the reverse of launch order, so screens opened later through
        // next go before the screens that started them.
        for (int i = sStarted.size() - 1; i >= 0; i--) {
            try {
                // A screen that has already finished or been destroyed can make these lifecycle
                // calls throw, and catching the exception lets the remaining screens still be
                // destroyed.
                sStarted.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        // Emptying the static list keeps controllers from one test out of the next.
        sStarted.clear();
    }

    public static Bundle extras(String... keyValues) {
        Bundle bundle = new Bundle();
        // Arguments are read as key and value pairs, so extras("a", "1", "b", "2") puts a=1 and
        // b=2. An odd count reads past the array's end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    /** The screen the activity started last, started as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so a second call returns the
        // following one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started component must match the expected class by its full name. A null intent or a
        // different screen fails the test with an AssertionError that names what was started.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        // The same intent, extras included, is replayed into a new recorded controller, so the new
        // screen reads whatever the code under test put in.
        return launch(expected, intent);
    }

    public static android.widget.PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void idle() {
        // This runs everything queued on the main looper, such as posted runnables and handler
        // messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the looper right after the click lets work the click posted finish before the
        // caller asserts.
        idle();
    }

    public static void clickSave(Activity activity) {
        click(activity, R.id.titlebar_save_button);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows the list shows after a layout pass. */
    public static List<View> rows(RecyclerView list) {
        // A fixed 1080 by 20000 pixel area lets many rows get laid out in one pass. Positions that
        // still have no view holder after layout are skipped rather than added as null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        Backend.waitFor(condition);
    }
}
