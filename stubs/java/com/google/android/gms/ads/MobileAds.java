// Stand-in for Google AdMob, play-services-ads 17-19 (com.google.android.gms.ads.MobileAds), not served on Maven Central.
// No ad server is reached: every load answers "no fill" unless a test calls fillNextLoad() first.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean fillNext = false;

    public static void initialize(Context context, String applicationId) {
        // Nothing to start: the stand-in has no ad server.
    }

    /** Test hook: the next load of any AdMob ad fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    static boolean takeFill() {
        boolean fill = fillNext;
        fillNext = false;
        return fill;
    }
}
