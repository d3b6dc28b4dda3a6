package ads.applovin;

/** The AppLovin ad formats the app uses: a banner and a manually shown interstitial. */
public enum AppLovinAdType {
    AppLovinBannerAd,
    AppLovinScreenAdMunal
}
