package ads.applovin;

/** One AppLovin ad (banner or interstitial) with its format and listener. */
public class AppLovinBanner {
    AppLovinAdType type;
    AppLovinListener listener;

    public void setListener(AppLovinListener listener) {
        this.listener = listener;
    }
}
