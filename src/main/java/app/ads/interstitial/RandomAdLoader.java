/*
 * Decides when to show an interstitial at random, gating on a stored timestamp, the lock state and
 * a percentage roll. The timestamp in preference canDoRandomAdLoad is written here and by
 * InterstitialAdManager's show, destroy and reset paths.
 */
package app.ads.interstitial;

import android.app.Activity;

import app.ads.model.AdsManager;

import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.PreferenceUtil;

import java.util.Random;

public class RandomAdLoader {
    /**
     * Created eagerly at class load; its constructor zeroes the stored time, so the first check
     * passes.
     */
    public static RandomAdLoader instance = new RandomAdLoader();

    public RandomAdLoader() {
        PreferenceUtil.putLong(CurrentActivity.current, "canDoRandomAdLoad", 0L);
    }

    public boolean canLoadRandomAd(Activity activity) {
        // Spacing is in minutes: a screenAdSpacingTime of 2 requires more than 120000 ms since the
        // stored time.
        return System.currentTimeMillis() - PreferenceUtil.getLong(activity, "canDoRandomAdLoad", 0L) > AdsManager.getInstance().screenAdSpacingTime * 60.0 * 1000.0;
    }

    public static void tryLoadRandomAd(Activity ctx){
        if (instance.canLoadRandomAd(ctx)) {
            if (!LockManager.isAllLocked(ctx)) {
                // Rolls 0 to 99 against randomShowAdsRate: a rate of 25 passes on rolls 0 to 24.
                if (new Random().nextInt(100) < AdsManager.getInstance().randomShowAdsRate) {
                    if (InterstitialAdManager.getInstance().isAdReady()) {
                        InterstitialAdManager.getInstance().showAd(ctx);
                        instance.saveCurrentLoadTime();
                    } else {
                       // If no ad is ready, this starts a waterfall and shows nothing; a later
                       // call may show the loaded ad.
                       InterstitialAdManager.getInstance().requestLoad(ctx);
                    }
                }
            }
        }
    }
    public void saveCurrentLoadTime() {
        saveLoadTime(System.currentTimeMillis());
    }

    public void saveLoadTime(long saveCurrentTime) {
        PreferenceUtil.putLong(CurrentActivity.current, "canDoRandomAdLoad", saveCurrentTime);
    }
}
