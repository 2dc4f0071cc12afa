package com.ixdarel.userdvehiclemerchant;

import android.os.Looper;

import com.ixdarel.android.frame.publisher.HttpPublisher;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend replacement started in-process, the `server` setting pointed at it, and a
 * wait that runs the main looper until the app's reply has arrived.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("server", server.url());
        SharedPublisher.initialize(RuntimeEnvironment.getApplication());
        HttpPublisher.getInstance().initialize(RuntimeEnvironment.getApplication(), new OkHttpClient());
        UserProvider.initalize(SharedPublisher.getInstance(), HttpPublisher.getInstance());
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
