package ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.mediation.AdNetwork;

/**
 * The app's wrapper over the AppLovin SDK. The SDK is not served on Maven Central and is not part
 * of this build, so nothing reaches an ad server: every load reports failure to the ad's listener
 * (on the main thread, as SDK callbacks arrive), no ad is ever ready and no banner view exists.
 */
public class AppLovinAds {

    public static void initialize(Context context, AdNetwork network) {
        // Nothing to start: there is no SDK.
    }

    public static AppLovinBanner createBanner() {
        return new AppLovinBanner();
    }

    public static void init(AppLovinBanner ad, Activity activity, AppLovinAdType type) {
        ad.type = type;
    }

    public static void load(AppLovinBanner ad, Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad.listener != null) {
                ad.listener.onAdLoadFailed();
            }
        });
    }

    /** Sets the format and starts loading. */
    public static void loadBanner(AppLovinBanner ad, Activity activity, AppLovinAdType type) {
        init(ad, activity, type);
        load(ad, activity);
    }

    public static boolean isReady(AppLovinBanner ad) {
        return false;
    }

    public static void show(AppLovinBanner ad, Activity activity) {
        // Nothing loaded, so nothing is shown.
    }

    public static View getBannerView(AppLovinBanner ad, AppLovinAdType type) {
        return null;
    }

    public static void destroy(AppLovinBanner ad) {
        ad.listener = null;
    }
}
