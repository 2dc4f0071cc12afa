package com.ixdarel.userdvehiclemerchant.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the start and account screens: the backend replacement, a clean start (the app's
 * preferences, the chosen province, toasts), the screens launched by a test and closed after it
 * (EventBus still reaches screens left alive), and the activities the app started.
 */
public class Screens {

    public BackendServer server;
    private final List<ActivityController<? extends Activity>> mControllers =
            new ArrayList<ActivityController<? extends Activity>>();

    public void start() throws Exception {
        server = Backend.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_publisher", Context.MODE_PRIVATE)
                .edit().clear().commit();
        BossVerifyLoginActivity.address = "未知省份";
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public void stop() {
        for (ActivityController<? extends Activity> controller : mControllers) {
            controller.close();
        }
        mControllers.clear();
        server.stop();
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the screen the intent names, as the system would. */
    public <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** Brings a screen back to the front, as when the user returns to it. */
    public void resume(Activity activity) {
        for (ActivityController<? extends Activity> controller : mControllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    /** Closes a screen the test is done with. */
    public void close(Activity activity) {
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            if (mControllers.get(i).get() == activity) {
                mControllers.remove(i).close();
            }
        }
    }

    /** Destroys the screens that finished, as the system does. */
    public void closeFinished() {
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            if (mControllers.get(i).get().isFinishing()) {
                mControllers.remove(i).close();
            }
        }
    }

    /** The next activity the app started, skipping permission requests (no component); null if none. */
    public static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Runs the main looper until the app starts an activity, and returns it. */
    public static Intent waitForStarted() throws Exception {
        final Intent[] started = new Intent[1];
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = nextStarted();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Runs the main looper until a toast shows, and returns its text (the next call waits for a new one). */
    public static String waitForToast() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Runs the main looper until the view shows the text. */
    public static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** Runs the main looper until the backend has "sent" an SMS code to the phone, and returns it. */
    public String waitForSmsCode(final String phone) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(phone) != null;
            }
        });
        return server.lastSmsCode(phone);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
