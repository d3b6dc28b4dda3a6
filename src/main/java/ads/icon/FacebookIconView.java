/*
 * Facebook icon native ad view. startLoad creates a NativeAd once per view and loads it with all
 * media cached and a new listener each time. On load the view binds itself, then reports through
 * notifyAdLoaded, which does not bind a second time because bindAd has already set the loaded
 * flag. bindAd re-registers the ad's layout, options view and clickable area and derives the
 * title. destroyAd drops the ad so the next startLoad creates a fresh one.
 */
package ads.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.norvedex.commonlib.util.LogUtil;

import ads.mediation.AdUnitIds;
import ads.LayoutIds;
import ads.ViewIds;
import ads.analytics.AdAnalytics;
import app.crash.report.ErrorReporter;
import common.util.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * FACEBOOK图标
 */
public class FacebookIconView extends AdIconView {



  private NativeAd nativeAd;
  private AdOptionsView adOptionsView;

  public FacebookIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  @Override
  public void startLoad() {
    super.startLoad();
    LogUtil.log( "facebook icon nativead start");

    // The same ad object is reused across loads until destroyAd clears it.
    if (nativeAd == null) {
      nativeAd = new NativeAd(getContext(), AdUnitIds.getFacebookNativeKey(getContext()));
    }
    AdAnalytics.track("FACEBOOK_IconNativeAd","");

    NativeAdListener listener = new NativeAdListener() {
      @Override
      public void onMediaDownloaded(Ad ad) {

      }

      @Override
      public void onError(Ad ad, AdError error) {
        AdAnalytics.track("FACEBOOK_IconNativeAd","Start");

        // The SDK's error message becomes the failure text that AdManager receives before moving
        // on.
        FacebookIconView.this.notifyAdFailed(error.getErrorMessage(), FacebookIconView.this);

        LogUtil.log( "facebook icon nativead error :" + error.getErrorMessage());
      }

      @Override
      public void onAdLoaded(Ad ad) {

        // Callbacks for an ad that was destroyed or replaced are ignored.
        if (nativeAd != null && nativeAd == ad) {
          LogUtil.log( "facebook icon nativead loaded");
          FacebookIconView.this.bindAd();
          notifyAdLoaded(FacebookIconView.this);
          recordLoadTime();
        }
      }

      @Override
      public void onAdClicked(Ad ad) {
        FacebookIconView.this.notifyAdClicked(FacebookIconView.this);
        LogUtil.log( "facebook icon nativead clicked :");
      }

      @Override
      public void onLoggingImpression(Ad ad) {

      }
    };
    NativeAdBase.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig()
        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
        .withAdListener(listener)
        .build();

    nativeAd.loadAd(config);
  }

  public void destroyAd() {
    if (nativeAd != null) {
      nativeAd.destroy();
      nativeAd = null;
    }
  }

  protected void initViews() {
    inflateLayout(LayoutIds.view_nativead_icon);

  }

  public boolean hasAd() {
    // Needs an ad that has finished loading, not just an ad object, unlike the Admob view.
    return nativeAd != null && nativeAd.isAdLoaded();
  }

  @Override
  public void bindAd() {
    try {
      super.bindAd();
      // Drops the previous registration before the views are registered again.
      nativeAd.unregisterView();
      NativeAdLayout layout = findViewById(ViewIds.nativeadlayout);
      FrameLayout adUnitContainer = findViewById(ViewIds.ad_unit_container);
      // A rebind replaces the options view added by the previous bind.
      adUnitContainer.removeView(adOptionsView);
      adOptionsView = new AdOptionsView(getContext(), nativeAd, layout);
      // The options view is 14 dp wide and pinned to the container's top right.
      LayoutParams layoutParams = new LayoutParams(ScreenUtil.dpToPx(getContext(), 14.0f), LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
      adUnitContainer.addView(adOptionsView, layoutParams);

      MediaView nativeAdIcon = (MediaView) rootView.findViewById(ViewIds.native_ad_icon);
      // Only the unit container and the icon respond to clicks.
      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(adUnitContainer);
      clickableViews.add(nativeAdIcon);
      nativeAd.registerViewForInteraction(rootView, nativeAdIcon, clickableViews);
      String text = "";

      if (nativeAd.getAdHeadline() != null && nativeAd.getAdHeadline().length() > 0) {
        text = nativeAd.getAdHeadline();
      } else if (nativeAd.getAdBodyText() != null && nativeAd.getAdBodyText().length() > 0) {
        text = nativeAd.getAdBodyText();
      }

      // No view is passed along with the title here.
      setIconTitle(null, text);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }
  }
}
