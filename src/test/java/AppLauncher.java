/*
 * main runs the Launch test in this same JVM through JUnitCore, so the system properties it sets
 * first are visible to the app under Robolectric, and its exit status reports whether the launch
 * passed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import oss.standin.OssStandInServer;

/**
 * The app's start command (see README): starts the OSS stand-in server, then, under Robolectric,
 * launches the manifest's launcher activity, lets the splash hand over to the next screen, prints
 * the activity reached and its view tree and, where native graphics run, writes a PNG of it.
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        OssStandInServer oss = new OssStandInServer();
        // start returns the server's endpoint, which goes into oss.endpoint before any app code
        // runs.
        System.setProperty("oss.endpoint", oss.start());
        System.setProperty("oss.appKey", "standin");
        System.setProperty("oss.appSecret", "standin");
        // next to the test classes: <build dir>/screen.png
        File classes = new File(AppLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        System.setProperty("launch.png", new File(classes.getParentFile(), "screen.png").getPath());
        // JUnitCore prints nothing by itself, so each failure's trace is printed below.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        oss.stop();
        // Exit status is 0 only when every test passed; the server is stopped first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Resolves the manifest's launcher activity into an explicit intent.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = start(launcher);
            // the splash opens the next screen after 1600 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            // Robolectric only records startActivity calls; the recorded intent is built by hand
            // here, and null means no new screen was asked for.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
            }
            System.out.println("Activity reached: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            print(root, "");
            // Only native graphics draw real pixels, so other modes skip the PNG.
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                // createBitmap throws when the decor view's width or height is 0.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(System.getProperty("launch.png"));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screen written to " + png);
            }
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            // Needs an intent with an explicit component; asSubclass throws when the named class
            // is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and becoming visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /**
         * Prints the tree depth first, two spaces deeper for each level.
         */
        private static void print(View view, String indent) {
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = " #" + view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = " #" + Integer.toHexString(view.getId());
                }
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
            System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
