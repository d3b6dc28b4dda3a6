package tools.android.util;

import android.content.Context;

public class AppUtil {

    /**
     * The application's label as shown in the launcher.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
