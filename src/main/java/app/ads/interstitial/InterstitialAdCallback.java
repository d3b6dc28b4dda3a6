package app.ads.interstitial;

/** What InterstitialAdManager reports to its listener. */
public interface InterstitialAdCallback {
    void onAdLoaded();

    void onAdFailed();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
