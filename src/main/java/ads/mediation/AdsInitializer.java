/*
 * Starts the ad SDKs from a Context in a fixed order: AppLovin, then Audience Network, then AdMob
 * with the resource app ID, then AdController, with AdColony last. Only the AppLovin call sits
 * outside a try block, so an exception there stops every later step.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import ads.applovin.AppLovinAds;
import ads.manager.AdController;
import app.crash.report.ErrorReporter;

public class AdsInitializer {
    public static void initialize(Context ctx) {
        AppLovinAds.initialize(ctx, AdNetwork.AppLovin);
        try {
            AudienceNetworkAds.initialize(ctx);
        } catch (Throwable th) {
            // Failures here are printed and swallowed, so AdMob and the later steps still run.
            th.printStackTrace();
        }
        try {
            MobileAds.initialize(ctx, AdUnitIds.getAdMobAppId(ctx));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        AdController.getInstance().init();
        try {
            // AdColony needs an Activity; any other context ends up in the error reporter
            AdColony.configure((Activity) ctx, AdUnitIds.getAdColonyAppId(ctx), AdUnitIds.getAdColonyZoneIds(ctx));
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }
}
