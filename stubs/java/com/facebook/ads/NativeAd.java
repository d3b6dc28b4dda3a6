// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.NativeAd).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        // The stand-in's ads have no content to show in the views or to report clicks on.
    }
}
