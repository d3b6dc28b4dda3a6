// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.AudienceNetworkAds), not served on Maven Central.
// No ad server is reached: every load answers "no fill" unless a test calls fillNextLoad() first.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean fillNext = false;

    public static void initialize(Context context) {
        // Nothing to start: the stand-in has no ad server.
    }

    /** Test hook: the next load of any Audience Network ad fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    static boolean takeFill() {
        boolean fill = fillNext;
        fillNext = false;
        return fill;
    }
}
