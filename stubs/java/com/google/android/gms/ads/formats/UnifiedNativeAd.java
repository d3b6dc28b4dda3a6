// Stand-in for Google AdMob, play-services-ads 17-19 (com.google.android.gms.ads.formats.UnifiedNativeAd).
// The stand-in's filled native ad has no images, icon, headline or body.
package com.google.android.gms.ads.formats;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public List<NativeAd.Image> getImages() {
        return new ArrayList<>();
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public void destroy() {
        // Nothing is held by an ad without assets.
    }
}
