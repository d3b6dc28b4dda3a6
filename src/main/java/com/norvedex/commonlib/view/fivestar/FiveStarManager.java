package com.norvedex.commonlib.view.fivestar;

import android.app.Activity;
import android.content.Context;

import com.norvedex.commonlib.util.PreferenceUtil;
import com.norvedex.commonlib.util.RateUtil;

/**
 * The "rate us five stars" unlock: counts app starts, opens the store's rating page, and remembers
 * that the user went there, which unlocks the filters the filter panel reserves for it.
 */
public class FiveStarManager {
    private static final String APP_OPEN_COUNT_KEY = "fivestar_appopencount";
    private static final String RATED_KEY = "fivestar_rated";

    public static int getAppOpenCount(Context context) {
        return (int) PreferenceUtil.getLong(context, APP_OPEN_COUNT_KEY, 0);
    }

    public static void addAppOpenCount(Context context) {
        PreferenceUtil.putLong(context, APP_OPEN_COUNT_KEY, getAppOpenCount(context) + 1);
    }

    /** Opens the rating page once; later calls do nothing. */
    public static void showFiveStar(Activity activity) {
        if (shouldShow(activity)) {
            return;
        }
        PreferenceUtil.putBoolean(activity, RATED_KEY, true);
        RateUtil.showRate(activity);
    }

    /** True once the rating page was opened: the five-star filters are then usable. */
    public static boolean shouldShow(Activity activity) {
        return PreferenceUtil.getBoolean(activity, RATED_KEY, false);
    }
}
