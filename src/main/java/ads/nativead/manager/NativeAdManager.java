/*
 * Keeps one native ad for the whole process. loadAd starts a Facebook request, and a Facebook
 * error destroys that ad and starts an AdMob request. The loading flag blocks new requests until
 * Facebook loads, AdMob delivers or AdMob fails. showAd inflates the layout of the ad that is
 * held, Facebook first, and binds headline, body and image to it. A shown ad is kept, not used up,
 * so later loadAd calls return early while it is held.
 */
package ads.nativead.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autoblur.neon.emoji.background.changer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import ads.mediation.AdUnitIds;
import app.res.layout.LayoutIds;

/**
 * The native ad preloaded at start (splash) and shown on the share screen: Facebook first, AdMob
 * when Facebook does not fill. Paid users load none.
 */
public class NativeAdManager {
    private static NativeAdManager instance;

    /**
     * Applied to the inflated ad view in showAd; it is white until setBackgroundColor is called,
     * and a change only affects later showAd calls.
     */
    private int backgroundColor = Color.WHITE;
    /**
     * Non-null from the start of loadFacebook until a Facebook error clears it, so it can exist
     * while still loading; every check pairs it with isAdLoaded.
     */
    private NativeAd facebookAd;
    /**
     * Set only when AdMob delivers an ad; unlike the Facebook ad, being non-null is enough to
     * count as loaded.
     */
    private UnifiedNativeAd admobAd;
    /**
     * True from loadAd until Facebook loads, AdMob delivers or AdMob fails; it stays true across
     * the hand-over from Facebook to AdMob.
     */
    private boolean loading = false;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void loadAd(Activity activity) {
        // Returns early when LockManager reports all locked, a request is in flight, or an ad is
        // already held, so repeated calls start at most one chain.
        if (LockManager.isAllLocked(activity) || loading || isAdLoaded()) {
            return;
        }
        loading = true;
        loadFacebook(activity);
    }

    public boolean isAdLoaded() {
        // A Facebook request still in flight leaves facebookAd non-null but not loaded, which
        // gives false here unless AdMob has already delivered.
        return (facebookAd != null && facebookAd.isAdLoaded()) || admobAd != null;
    }

    public void showAd(ViewGroup container) {
        // Clearing first means the container is left empty when no ad is held.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            View view = inflater.inflate(LayoutIds.view_nativead, container, false);
            NativeAdLayout layout = view.findViewById(R.id.nativeadlayout);
            FrameLayout optionsContainer = view.findViewById(R.id.ad_unit_container);
            optionsContainer.addView(new AdOptionsView(container.getContext(), facebookAd, layout));
            TextView title = view.findViewById(R.id.titletextview);
            TextView body = view.findViewById(R.id.bodytextview);
            title.setText(facebookAd.getAdHeadline());
            body.setText(facebookAd.getAdBodyText());
            MediaView media = view.findViewById(R.id.native_ad_icon);
            // Only the headline and the media view are registered as clickable; the body text is
            // not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(title);
            clickableViews.add(media);
            facebookAd.registerViewForInteraction(view, media, clickableViews);
            view.setBackgroundColor(backgroundColor);
            container.addView(view);
        } else if (admobAd != null) {
            View view = inflater.inflate(LayoutIds.view_nativead_admob, container, false);
            UnifiedNativeAdView adView = view.findViewById(R.id.admobnativeadview);
            ImageView image = view.findViewById(R.id.ad_icon);
            // Uses the first large image when AdMob supplies one, else the icon, else leaves the
            // layout's default image.
            if (admobAd.getImages().size() > 0) {
                image.setImageDrawable(admobAd.getImages().get(0).getDrawable());
            } else if (admobAd.getIcon() != null) {
                image.setImageDrawable(admobAd.getIcon().getDrawable());
            }
            ((TextView) view.findViewById(R.id.titletextview)).setText(admobAd.getHeadline());
            ((TextView) view.findViewById(R.id.bodytextview)).setText(admobAd.getBody());
            adView.setImageView(image);
            adView.setNativeAd(admobAd);
            view.setBackgroundColor(backgroundColor);
            container.addView(view);
        }
    }

    private void loadFacebook(final Activity activity) {
        facebookAd = new NativeAd(activity, AdUnitIds.getFacebookNativeKey(activity));
        facebookAd.loadAd(facebookAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        LogUtil.log("facebook adslib native failed " + adError.getErrorMessage());
                        // The failed ad is destroyed and cleared before AdMob is tried, so
                        // isAdLoaded and showAd ignore it.
                        facebookAd.destroy();
                        facebookAd = null;
                        loadAdmob(activity);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // facebookAd already holds the loaded ad, so only the flag needs clearing.
                        loading = false;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                })
                .build());
    }

    private void loadAdmob(Activity activity) {
        AdLoader adLoader = new AdLoader.Builder(activity, AdUnitIds.getAdMobNativeUnitId(activity))
                .forUnifiedNativeAd(ad -> {
                    admobAd = ad;
                    loading = false;
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        LogUtil.log("admob adslib native failed " + errorCode);
                        // No ad is kept after both networks fail; clearing the flag lets the next
                        // loadAd retry from Facebook.
                        loading = false;
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
