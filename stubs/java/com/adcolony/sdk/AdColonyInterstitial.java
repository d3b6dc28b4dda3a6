// Stand-in for the AdColony SDK (com.adcolony.sdk.AdColonyInterstitial): a filled interstitial.
// It has no content, so show() reports it opened; once shown or destroyed it is expired.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private AdColonyInterstitialListener listener;
    private boolean expired = false;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    public void show() {
        if (expired) {
            return;
        }
        expired = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onOpened(this);
            }
        });
    }

    public void destroy() {
        expired = true;
        listener = null;
    }
}
