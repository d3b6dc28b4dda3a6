// Stand-in for the Unity Ads SDK 3.x (com.unity3d.ads.UnityAds), not served on Maven Central.
// Nothing initializes or loads Unity Ads, so no placement is ever ready and there is nothing to show.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        // No placement is ready, so nothing is shown.
    }
}
