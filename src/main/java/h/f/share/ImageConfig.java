/*
 * Static helpers for image settings: a cached Glide request configuration, a maximum image
 * dimension derived from device memory, screen width and a quality preference, and the auto-save
 * preference. The memory and auto-save lookups report errors and fall back to fixed values when
 * they throw.
 */
package h.f.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.res.layout.BoolRes;
import app.res.layout.GradientFilterInfo;
import app.res.layout.StringRes;
import app.crash.report.ErrorReporter;
import app.filter.config.FilterConfig;
import common.util.screen.ScreenUtil;

public class ImageConfig {
    public static FilterConfig pendingFilterConfig = null;

    private static RequestOptions glideOptions = null;

    public static Bitmap placeholder = null;

    /**
     * Built once and then shared; every load is limited to 200 by 200 pixels and shows the same
     * drawable while loading and on error.
     */
    public static RequestOptions getGlideOptions() {
        if (glideOptions != null)
            return glideOptions;
        glideOptions = new RequestOptions()
                .override(200, 200)
                .placeholder(GradientFilterInfo.lorigin)
                .error(GradientFilterInfo.lorigin)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return glideOptions;
    }

    public static int getMaxImageSize(Context context) {
        // The context has to be an Activity, since it is cast to one to read the display metrics.
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics((Activity) context);
        float screenWidth = dm.widthPixels;
        float memSize = getTotalMemoryGb(context);
        int result = 1500;
        // A memory reading of zero gets its own tier of 2000, above the tier for less than 1 GB.
        if (memSize == 0)
            result = 2000;
        else if (memSize < 1.0f) {
            result = 1500;
        } else if (memSize < 1.6f)
            result = 2200;
        else if (memSize < 2.5f) {
            result = 2900;
        } else
            result = 3500;
        float factor = 3.5f;
        float imsize = screenWidth * factor;
        // The tier is capped at 3.5 screen widths. Example: 3 GB and a 1080-pixel width give
        // min(3500, 3780) = 3500, which High raises to 5250 and Low cuts to 1750.
        if (imsize < result)
            result = (int) imsize;
        String quality = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getResources().getString(StringRes.pkey_imagequilty), "Medium");
        if (quality.equalsIgnoreCase("Low"))
            result = result / 2;
        else if (quality.equalsIgnoreCase("High"))
            result = (int) (result * 1.5);

        // The floor is applied after the quality factor: 720 pixels wide with 1.2 GB gives 2200,
        // Low halves it to 1100, and the floor raises it to 1500.
        if (result < 1500) {
            result = 1500;
        }
        return result;
    }

    public static float getTotalMemoryGb(Context context) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(mi);
            long totalMemory = mi.totalMem;
            // totalMem is in bytes; dividing by 2^30 gives binary gigabytes.
            return (float) totalMemory / (1024 * 1024 * 1024);
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        // Reached only after a failure; 2.0 falls in the 2900 tier of getMaxImageSize.
        return 2.0f;
    }

    public static boolean isAutoSaveEnabled(Context ctx) {
        try {
            // Both the preference key and its default value come from resources.
            return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getResources().getString(StringRes.pkey_autosavetoalbum), ctx.getResources().getBoolean(BoolRes.pkey_autosavetoalbum_default));
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        // A failure is reported and treated as auto-save enabled.
        return true;
    }
}
