package ads.exit;

import android.app.Activity;

/** Back button of the collage editors: leaves the screen. */
public class ExitHelper {
    public static ExitHelper instance = new ExitHelper();

    public void showExit(Activity activity) {
        activity.finish();
    }
}
