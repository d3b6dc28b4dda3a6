/*
 * Resolves the ad unit and app IDs handed to each ad SDK. The Facebook lookups and the AdMob
 * banner, interstitial and rewarded lookups first take a non-empty key held by the AdsManager
 * singleton. When no such key is set, the AdMob lookups fall back to fixed IDs if useTestAds is
 * set, then to a literal chosen by a case-insensitive match of the app's package name, and finally
 * to an empty string. Every Facebook and AdColony fallback resolves to an empty string. Nothing is
 * cached: each call rereads the singleton, the flag and the package name.
 */
package ads.mediation;

import android.content.Context;

import app.ads.model.AdsManager;
import com.norvedex.commonlib.util.AppPackages;

public class AdUnitIds {
    /**
     * Read on every AdMob unit lookup, so setting it takes effect on the next call; it still ranks
     * below a key supplied through AdsManager, and the app ID ignores it.
     */
    public static boolean useTestAds = false;

    /**
     * Treats only null and zero length as missing, so a key made of spaces still wins over the
     * fallbacks.
     */
    private static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * A non-empty fbRewardAdKey from AdsManager is returned as is; otherwise both remaining
     * branches yield an empty string, so callers must cope with an empty ID.
     */
    public static String getFacebookRewardKey(Context context) {
        String packageName = context.getPackageName();
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().fbRewardAdKey)) {
            return AdsManager.getInstance().fbRewardAdKey;
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    public static String getFacebookBannerKey(Context context) {
        String packageName = context.getPackageName();
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().fbBannerAdKey)) {
            return AdsManager.getInstance().fbBannerAdKey;
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    public static String getFacebookScreenKey(Context context) {
        String packageName = context.getPackageName();
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().fbScreenAdKey)) {
            return AdsManager.getInstance().fbScreenAdKey;
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    public static String getFacebookNativeKey(Context context) {
        String packageName = context.getPackageName();
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().fbNativeAdKey)) {
            return AdsManager.getInstance().fbNativeAdKey;
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    /**
     * Reads fbNativeAdKey, the same field as getFacebookNativeKey, so both methods return the same
     * ID.
     */
    public static String getFacebookSecondNativeKey(Context context) {
        String packageName = context.getPackageName();
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().fbNativeAdKey)) {
            return AdsManager.getInstance().fbNativeAdKey;
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    // AdMob App ID
    public static String getAdMobAppId(Context context) {
        // The ID comes from a string resource rather than from AdsManager; the comparisons ignore
        // case, so a resource of "a" or "A" yields an empty string, just as an empty resource
        // does.
        String appID = context.getResources().getString(StringRes.ADMOB_APP_ID);
        if (appID.equalsIgnoreCase("") || appID.equalsIgnoreCase("A")) {
            return "";
        }
        return appID;
    }

    // AdMob Banner Ad Unit ID
    public static String getAdMobBannerUnitId(Context context) {
        String packageName = context.getPackageName();
        // Precedence is admobBannerAdKey, then the test ID, then the per-package literal, then an
        // empty string; for example, with useTestAds true and admobBannerAdKey set to "x", the
        // result is "x".
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().admobBannerAdKey)) {
            return AdsManager.getInstance().admobBannerAdKey;
        }
        if (useTestAds) {
            return "ca-app-pub-3940256099942544/6300978111";
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "YOUR_ADMOB_BANNER_UNIT_ID";
        }
        // Reached only when the primary package does not match; any other package name falls
        // through to the empty-string return.
        if (packageName.equalsIgnoreCase(AppPackages.SECONDARY_PACKAGE)) {
            return "YOUR_ADMOB_BANNER_UNIT_ID_2";
        }
        return "";
    }

    // AdMob Native Video Ad Unit ID
    public static String getAdMobNativeVideoUnitId(Context context) {
        String packageName = context.getPackageName();
        // Unlike the banner lookup, no AdsManager key is consulted here, so useTestAds is the
        // first rule and no remote key can override this ID.
        if (useTestAds) {
            return "ca-app-pub-3940256099942544/1044960115";
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "YOUR_ADMOB_NATIVE_VIDEO_UNIT_ID";
        }
        if (packageName.equalsIgnoreCase(AppPackages.SECONDARY_PACKAGE)) {
            return "YOUR_ADMOB_NATIVE_VIDEO_UNIT_ID_2";
        }
        return "";
    }

    // AdMob Native Ad Unit ID
    public static String getAdMobNativeUnitId(Context context) {
        // Resolves the same way as the native video ID: the test flag is checked first, with no
        // AdsManager override.
        String packageName = context.getPackageName();
        if (useTestAds) {
            return "ca-app-pub-3940256099942544/2247696110";
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "YOUR_ADMOB_NATIVE_UNIT_ID";
        }
        if (packageName.equalsIgnoreCase(AppPackages.SECONDARY_PACKAGE)) {
            return "YOUR_ADMOB_NATIVE_UNIT_ID_2";
        }
        return "";
    }

    // AdMob Interstitial Ad Unit ID
    public static String getAdMobInterstitialUnitId(Context context) {
        String packageName = context.getPackageName();
        // Interstitials use the admobScreenAdKey field, which outranks useTestAds just as in the
        // banner lookup.
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().admobScreenAdKey)) {
            return AdsManager.getInstance().admobScreenAdKey;
        }
        if (useTestAds) {
            return "ca-app-pub-3940256099942544/1033173712";
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        }
        if (packageName.equalsIgnoreCase(AppPackages.SECONDARY_PACKAGE)) {
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2";

        }
        return "";
    }

    // AdMob Rewarded Ad Unit ID
    public static String getAdMobRewardedUnitId(Context context) {
        String packageName = context.getPackageName();
        // The rewarded key likewise outranks the test flag and the package literals.
        if (!AdUnitIds.isNullOrEmpty(AdsManager.getInstance().admobRewardAdKey)) {
            return AdsManager.getInstance().admobRewardAdKey;
        }
        if (useTestAds) {
            return "ca-app-pub-3940256099942544/5224354917";
        }
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "YOUR_ADMOB_REWARDED_UNIT_ID";
        }
        if (packageName.equalsIgnoreCase(AppPackages.SECONDARY_PACKAGE)) {
            return "YOUR_ADMOB_REWARDED_UNIT_ID_2";
        }
        return "";
    }

    public static String[] getAdColonyZoneIds(Context context) {
        // The array order is zone one, zone three, zone two, and AdColony.configure receives the
        // zones in that order.
        return new String[]{
                getAdColonyZoneOne(context),
                getAdColonyZoneThree(context),
                getAdColonyZoneTwo(context)
        };

    }

    // AdColony App ID
    public static String getAdColonyAppId(Context context) {
        // Both branches return an empty string, so AdColony gets an empty app ID whatever the
        // package.
        String packageName = context.getPackageName();
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    // AdColony Zone One
    public static String getAdColonyZoneOne(Context context) {
        // Like the other zone lookups, every path returns an empty string.
        String packageName = context.getPackageName();
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    // AdColony Zone Two
    public static String getAdColonyZoneTwo(Context context) {
        String packageName = context.getPackageName();
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }

    // AdColony Zone Three
    public static String getAdColonyZoneThree(Context context) {
        String packageName = context.getPackageName();
        if (packageName.equalsIgnoreCase(AppPackages.PRIMARY_PACKAGE)) {
            return "";
        }
        return "";
    }
}
