/*
 * Callbacks an ad view uses to report load, failure, close and click.
 */
package ads;

/**
 * 广告事件回调
 */
public interface AdEventListener {

  void onAdLoaded(AdBaseView view);

  void onAdFailedToLoad(String message, AdBaseView view);

  void onAdClosed(AdBaseView view);

  void onAdClicked(AdBaseView view);
}
