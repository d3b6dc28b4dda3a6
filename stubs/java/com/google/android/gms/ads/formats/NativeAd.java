// Stand-in for Google AdMob, play-services-ads 17-19 (com.google.android.gms.ads.formats.NativeAd): holds the Image type
// of a native ad's pictures.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
