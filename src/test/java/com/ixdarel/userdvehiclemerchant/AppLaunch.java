package com.ixdarel.userdvehiclemerchant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app as its host would. It starts the backend replacement,
 * launches the manifest's launcher activity, starts each activity the app asks for, prints each
 * screen reached and writes its screenshot under target/screens/ (the build directory's screens/, set
 * by the pom as screens.dir). The app is launched twice, as a
 * first run and as the next start.
 * Run: mvn -B test -Dtest=AppLaunch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    private int mShot;

    @Test
    public void run() throws Exception {
        BackendServer server = Backend.start();
        try {
            for (int start = 1; start <= 2; start++) {
                System.out.println("== launch " + start);
                Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                while (intent != null) {
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                    for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                        Thread.sleep(20);
                    }
                    System.out.println("screen: " + screen.getName());
                    screenshot(activity);
                    intent = shadowOf(activity).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    private void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, (++mShot) + "-" + activity.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot " + file.getPath());
    }
}
