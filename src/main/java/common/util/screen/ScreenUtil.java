/*
 * Converts between dp and pixels with the resources' display density, and reports screen size in
 * pixels.
 */
package common.util.screen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and screen size.
 */
public class ScreenUtil {

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.625 is 26.25 px, plus 0.5 gives 26.75, stored as 26.
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // 100 px at density 3 gives 33.33, plus 0.5 is 33.83, truncated to 33 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Metrics of the activity's default display.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
