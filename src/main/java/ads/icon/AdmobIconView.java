/*
 * Admob icon native ad view. startLoad requests an ad through an AdLoader built once per view. The
 * loaded callback keeps the new ad, destroying any previous one, then reports through
 * notifyAdLoaded, which binds the ad because startLoad cleared the loaded flag. bindAd fills one
 * image view from the first image or else the icon, derives the title, and hands the ad to the
 * unified ad view. destroyAd releases the ad so hasAd turns false.
 */
package ads.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norvedex.commonlib.util.LogUtil;

import ads.mediation.AdUnitIds;
import ads.LayoutIds;
import ads.ViewIds;
import ads.analytics.AdAnalytics;
import app.crash.report.ErrorReporter;

/**
 * ADMOB图标原生广告
 */
public class AdmobIconView extends AdIconView {

  AdLoader adLoader;
  private UnifiedNativeAd nativeAd;
  UnifiedNativeAdView adView;

  public AdmobIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  @Override
  public void startLoad() {
    super.startLoad();
    try {
      AdAnalytics.track(AdAnalytics.TYPE_NORMAL, AdAnalytics.ADMOB_NATIVE_ICON, AdAnalytics.ACTION_START);
      // The loader and its listeners are built only on the first call; later calls reuse them and
      // send a fresh request.
      if (adLoader == null) {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdUnitIds.getAdMobNativeUnitId(getContext()));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
          @Override
          public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
            // Releases the ad from an earlier load before holding the new one.
            if (nativeAd != null) {
              nativeAd.destroy();
            }
            nativeAd = ad;
            LogUtil.log( "admob icon nativead loaded");
            AdAnalytics.track(AdAnalytics.TYPE_NORMAL, AdAnalytics.ADMOB_NATIVE_ICON, AdAnalytics.ACTION_LOADED);
            // bindAd runs inside this call, before the listener is told.
            notifyAdLoaded(AdmobIconView.this);
            recordLoadTime();
          }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
            .setStartMuted(true)
            .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build();
        builder.withNativeAdOptions(adOptions);
        adLoader = builder.withAdListener(new AdListener() {
          @Override
          public void onAdClicked() {
            super.onAdClicked();
            AdmobIconView.this.notifyAdClicked(AdmobIconView.this);
            LogUtil.log( "admob icon nativead clicked :");
            AdAnalytics.track(AdAnalytics.TYPE_NORMAL, AdAnalytics.ADMOB_NATIVE_ICON, AdAnalytics.ACTION_CLICK);

          }

          @Override
          public void onAdClosed() {
            super.onAdClosed();
            AdmobIconView.this.notifyAdClosed(AdmobIconView.this);
          }

          @Override
          public void onAdFailedToLoad(int errorCode) {
            AdAnalytics.track(AdAnalytics.TYPE_ERROR, AdAnalytics.ADMOB_NATIVE_ICON, AdAnalytics.ACTION_FAIL);
            // The integer error code becomes the failure message, and AdManager then moves to its
            // next network.
            AdmobIconView.this.notifyAdFailed(errorCode + "", AdmobIconView.this);
            LogUtil.log( "admob icon nativead error :" + errorCode);
          }


          @Override
          public void onAdOpened() {
            super.onAdOpened();

          }
        }).build();
      }
      AdRequest.Builder builder = new AdRequest.Builder();
      adLoader.loadAd(builder.build());
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * 销毁广告
   */
  public void destroyAd() {
    try {
      if (nativeAd != null) {
        nativeAd.destroy();
        // Clearing the field makes hasAd false, so AdManager's hasLoadedAd no longer counts this
        // view.
        nativeAd = null;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  protected void initViews() {
    inflateLayout(LayoutIds.view_nativead_admob_icon);

    // Kept so bindAd can register the ad's views and the ad itself.
    adView = findViewById(ViewIds.admobnativeadview);
  }

  public boolean hasAd() {
    boolean value = false;
    try {
      if (nativeAd != null) {
        value = true;
      }
    } catch (Throwable e) {
    }
    return value;
  }

  @Override
  public void bindAd() {
    // With no ad the loaded flag stays false, so a later notifyAdLoaded tries to bind again.
    if (nativeAd == null) {
      return;
    }
    super.bindAd();

    try {
      final ImageView imageView = findViewById(ViewIds.ad_icon);
      // The first image is preferred; the icon fills the same image view only when there are no
      // images.
      if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
        this.adView.setImageView(imageView);
        ((ImageView) this.adView.getImageView()).setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        this.adView.getImageView().setVisibility(View.VISIBLE);
      } else {
        if (nativeAd.getIcon() != null) {
          this.adView.setIconView(imageView);
          ((ImageView) this.adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
          this.adView.getIconView().setVisibility(View.VISIBLE);
        }
      }

      String text = "";

      // The title falls back from headline to body to an empty string.
      if (nativeAd.getHeadline() != null && nativeAd.getHeadline().length() > 0) {
        text = nativeAd.getHeadline();
      } else if (nativeAd.getBody() != null && nativeAd.getBody().length() > 0) {
        text = nativeAd.getBody();
      }

      setIconTitle(adView, text);
      // Hands the ad to the view after the image or icon view has been assigned to it.
      adView.setNativeAd(nativeAd);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }
  }
}
