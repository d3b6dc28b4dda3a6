package ads.applovin;

/** Callbacks of an AppLovin ad; a listener overrides the ones it needs. */
public abstract class AppLovinListener {
    public void onAdLoaded() {
    }

    public void onAdLoadFailed() {
    }

    public void onAdDisplayed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdCollapsed() {
    }

    public void onAdHidden() {
    }
}
