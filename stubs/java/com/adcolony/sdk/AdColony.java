// Stand-in for the AdColony SDK (com.adcolony.sdk.AdColony), not served on Maven Central.
// No ad server is reached: every request answers "not filled" unless a test calls fillNextLoad() first.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    private static boolean fillNext = false;

    public static void configure(Activity activity, String appId, String... zoneIds) {
        // Nothing to start: the stand-in has no ad server.
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        final boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
    }

    /** Test hook: the next interstitial request fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }
}
