// Stand-in for Google AdMob, play-services-ads 17-19 (com.google.android.gms.ads.AdSize).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
