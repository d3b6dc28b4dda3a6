/*
 * Shows one banner ad at a time inside a caller-supplied ViewGroup, picking among Facebook, AdMob,
 * AppLovin and a local image ad from a weighted list. show() drops views from the previous
 * container, hides the new one when LockManager reports everything locked, puts the local ad up
 * first, and then either reuses the network that loaded in the last 30 seconds or restarts the
 * list through reset(). loadNextNetwork() advances the shared retryIndex through the config, and
 * each SDK's failure callback calls it again to try the next entry. A success callback records
 * currentNetwork, calls showNetwork so only that network's view stays visible, and stores the load
 * time in preferences for isExpired. destroy() clears that state and releases every SDK view.
 */
package ads.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LinkOpener;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.LogUtil;
import com.norvedex.commonlib.util.PreferenceUtil;
import com.unity3d.services.banners.UnityBanners;

import ads.mediation.AdNetwork;
import ads.mediation.AdUnitIds;
import ads.applovin.AppLovinAdType;
import ads.applovin.AppLovinAds;
import ads.applovin.AppLovinBanner;
import ads.applovin.AppLovinListener;

import ads.analytics.AdAnalytics;
import app.crash.report.ErrorReporter;

import app.ads.model.AdGroup;
import app.ads.model.AdItem;
import app.ads.model.AdsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class BannerAdManager {
    /**
     * Created on the first getInstance() call and reused from then on.
     */
    private static BannerAdManager instance;


    /**
     * Network whose banner last reported a successful load; None until then and again after
     * reset() or destroy().
     */
    private AdNetwork currentNetwork = AdNetwork.None;
    /**
     * Index of the next config entry loadNextNetwork() will try. It is incremented before the
     * attempt, so a later failure callback moves on to the following entry.
     */
    private int retryIndex = 0;
    private AdView facebookAd;

    private AppLovinBanner appLovinAd;

    private com.google.android.gms.ads.AdView admobAd;

    private ImageView localAdView;

    /**
     * Held weakly, so this static singleton does not keep the host view alive. Every use checks
     * get() for null.
     */
    private WeakReference<ViewGroup> container;
    /**
     * When true, show() loads only AdMob after the local ad, and the AdMob request is marked with
     * a test device.
     */
    private boolean testMode = false;

    /**
     * Prefix for the per-network preference keys; saveLoadedTime and isExpired append
     * network.curString() to it.
     */
    private String loadedTimeKey = "Banner_AD_LOADEDTIME";


    /**
     * Builds the AppLovin banner and listener once and starts its first load; later calls do
     * nothing while appLovinAd is set. Callbacks post to the UI thread because they change view
     * visibility.
     */
    private void initAppLovin() {
        try {


            if (appLovinAd == null) {

                appLovinAd = AppLovinAds.createBanner();

                appLovinAd.setListener(new AppLovinListener() {


                    @Override
                    public void onAdLoaded() {
                        CurrentActivity.current.runOnUiThread(() -> {

                            currentNetwork = AdNetwork.AppLovin;
                            showNetwork(currentNetwork);
                            saveLoadedTime(currentNetwork, System.currentTimeMillis());

                        });

                    }

                    @Override
                    public void onAdLoadFailed() {

                        CurrentActivity.current.runOnUiThread(() -> {

                            // Failure hands control back to the list, which tries the entry after
                            // the current retryIndex.
                            loadNextNetwork();
                        });

                    }

                    @Override
                    public void onAdDisplayed() {
                    }


                    @Override
                    public void onAdClicked() {
                        // A zero load time makes isExpired() return true, so the next show()
                        // reloads instead of reusing the clicked banner.
                        saveLoadedTime(AdNetwork.AppLovin, 0);
                    }

                    @Override
                    public void onAdCollapsed() {
                    }

                    @Override
                    public void onAdHidden() {

                    }
                });

                // The load is started only here, when the banner is first created; loadAppLovin()
                // attaches and shows it afterwards.
                AppLovinAds.loadBanner(appLovinAd, CurrentActivity.current,  AppLovinAdType.AppLovinBannerAd);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }


    /**
     * Creates the Facebook view and its listener once; the load itself is started by
     * loadFacebook(). The view stays cached until destroy().
     */
    private void initFacebook() {
        try {
            if (facebookAd == null) {

                facebookAd = new AdView(CurrentActivity.current,
                        AdUnitIds.getFacebookBannerKey(CurrentActivity.current),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                facebookAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        CurrentActivity.current.runOnUiThread(() -> {
                            LogUtil.log("facebook adslib banner error  " + adError.getErrorMessage());
                            // Moves on to the next configured network before recording the
                            // failure.
                            loadNextNetwork();
                            AdAnalytics.track(AdAnalytics.FACEBOOK,
                                    AdAnalytics.BANNER,
                                    AdAnalytics.FAILED);
                        });

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        CurrentActivity.current.runOnUiThread(() -> {
                            LogUtil.log("facebook adslib banner loaded");
                            AdAnalytics.track(AdAnalytics.FACEBOOK,
                                    AdAnalytics.BANNER,
                                    AdAnalytics.LOADED);
                            currentNetwork = AdNetwork.Facebook;
                            showNetwork(currentNetwork);
                            saveLoadedTime(currentNetwork, System.currentTimeMillis());
                        });

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        LogUtil.log("facebook adslib banner click");
                        // Clearing the stored time forces a fresh load on the next show(), as for
                        // AppLovin.
                        saveLoadedTime(AdNetwork.Facebook, 0);
                        AdAnalytics.track(AdAnalytics.FACEBOOK,
                                AdAnalytics.BANNER,
                                AdAnalytics.CLICK);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });


            }


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    private void initLocalAd() {
        try {
            if (localAdView == null) {
                localAdView = new ImageView(CurrentActivity.current, null);
                localAdView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Returns the remote banner group when it has an item list. Otherwise it builds a fallback
     * with count 100, which makes the random check in show() always pass, because nextInt(100) is
     * at most 99. The fallback sets only ids, so each entry's chance comes from AdItem's default
     * weight. An exception yields an empty AdGroup, whose item list loadNextNetwork() checks for
     * null.
     */
    private AdGroup loadConfig() {
        try {

            AdGroup items = AdsManager.getInstance().getBannerGroup();
            if (items != null && items.getItems() != null) {
                return items;
            } else {
                items = new AdGroup();
                items.setCount(100);
            }
            ArrayList<AdItem> vlist = new ArrayList<>();

            AdItem entry = new AdItem();
            entry.setId("facebook");
            vlist.add(entry);

            entry = new AdItem();
            entry.setId("admob");
            vlist.add(entry);


            entry = new AdItem();
            entry.setId("adcolony");
            vlist.add(entry);

            entry = new AdItem();
            entry.setId("AppLovin");
            vlist.add(entry);


            entry = new AdItem();
            entry.setId("localad");
            vlist.add(entry);


            items.setItems(vlist);


            return items;


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        return new AdGroup();


    }

    /**
     * Returns the first config entry whose id matches LocalAd ignoring case, or null. An exception
     * while scanning is reported and also gives null, which loadLocalAd() treats as "no local ad".
     */
    private AdItem getLocalAdEntry() {
        try {
            ArrayList<AdItem> vector = loadConfig().getItems();
            for (int i = 0; i < vector.size(); i++) {
                AdItem entry = vector.get(i);
                String id = entry.getId();
                if (id.equalsIgnoreCase(AdNetwork.LocalAd.curString())) {
                    return entry;
                }

            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        return null;
    }

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    /**
     * Starts the list over from its first entry; show() calls it when there is nothing reusable.
     */
    private void reset() {
        retryIndex = 0;
        currentNetwork = AdNetwork.None;
        loadNextNetwork();
    }

    // Walks the configured networks in order; each one is tried with its weight as a percentage chance.
    private void loadNextNetwork() {
        // Recursion happens only after retryIndex has been incremented, so one pass goes at most
        // as deep as the number of items.
        try {

            loadConfig();
            if (loadConfig().getItems() == null) {
                return;
            }

            // Past the last entry the pass ends, and whatever is already displayed (often the
            // local ad) stays.
            if (retryIndex >= loadConfig().getItems().size()) {
                return;
            }

            AdItem entry = loadConfig().getItems().get(retryIndex);
            retryIndex++;

            Random random = new Random();
            // val is 0..99, so an entry with weight 30 is tried for 30 of the 100 values, 0 never
            // tries it, and 100 or more always does.
            int val = random.nextInt(100);


            if (entry.getId().equalsIgnoreCase(AdNetwork.Facebook.curString())) {
                if (val < entry.getWeight()) {
                    loadFacebook();
                } else {
                    loadNextNetwork();
                }
            } else if (entry.getId().equalsIgnoreCase(AdNetwork.Admob.curString())) {
                if (val < entry.getWeight()) {
                    loadAdmob();
                } else {
                    loadNextNetwork();
                }
            } else if (entry.getId().equalsIgnoreCase(AdNetwork.LocalAd.curString())) {
                if (val < entry.getWeight()) {
                    loadLocalAd(entry);
                } else {
                    loadNextNetwork();
                }
            } else if (entry.getId().equalsIgnoreCase(AdNetwork.AppLovin.curString())) {
                if (val < entry.getWeight()) {
                    loadAppLovin();
                } else {
                    loadNextNetwork();
                }
            } else {
                // Ids matching none of the four branches, such as the fallback's "adcolony", are
                // skipped.
                loadNextNetwork();
            }

        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

    }


    /**
     * Makes sure the AdMob view exists, places it in the container and starts a request. The
     * result arrives in the listener set in initAdmob().
     */
    private void loadAdmob() {

        try {
            initAdmob();
            if (admobAd != null) {
                LogUtil.log("admob adslib banner start load ");

                AdRequest.Builder request = new AdRequest.Builder();
                if (testMode)
                    request.addTestDevice("B3D5C2153F5330DB7294ACA0B6D5B53B");
                // Attached before loadAd so the view is already in the container when onAdLoaded
                // makes it visible.
                attachView(AdNetwork.Admob);
                admobAd.loadAd(request.build());

                AdAnalytics.track(AdAnalytics.ADMOB,
                        AdAnalytics.BANNER,
                        AdAnalytics.LOAD);
            }


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Attaches the AppLovin banner view and asks AppLovinAds to show it. Success and failure come
     * through the listener from initAppLovin().
     */
    private void loadAppLovin() {
        try {

            initAppLovin();
            if (appLovinAd != null) {
                LogUtil.log("Applovin adslib banner start load ");

                AdAnalytics.track(AdAnalytics.APPLOVIN,
                        AdAnalytics.BANNER,
                        AdAnalytics.LOAD);

                attachView(AdNetwork.AppLovin);
                
               AppLovinAds.show(appLovinAd, CurrentActivity.current);
            }


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Attaches the Facebook view and starts its load; onAdLoaded or onError then decides whether
     * the list stops or continues.
     */
    private void loadFacebook() {

        try {

            initFacebook();
            if (facebookAd != null) {

                attachView(AdNetwork.Facebook);
                facebookAd.loadAd();
                AdAnalytics.track(AdAnalytics.FACEBOOK,
                        AdAnalytics.BANNER,
                        AdAnalytics.LOAD);
                LogUtil.log("facebook adslib banner start load");
            }

        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Creates the AdMob view once with the configured unit id and SMART_BANNER size. Its listener
     * mirrors the Facebook one: failures continue the list, and a load makes AdMob the current
     * network.
     */
    private void initAdmob() {
        try {

            if (admobAd == null) {
                admobAd = new com.google.android.gms.ads.AdView(CurrentActivity.current);
                String unitId = AdUnitIds.getAdMobBannerUnitId(CurrentActivity.current);

                admobAd.setAdUnitId(unitId);
                admobAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                admobAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        LogUtil.log("admob adslib banner click ");
                        AdAnalytics.track(AdAnalytics.ADMOB,
                                AdAnalytics.BANNER,
                                AdAnalytics.CLICK);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                        CurrentActivity.current.runOnUiThread(() -> {
                            LogUtil.log("admob adslib banner failed " + errorCode);
                            AdAnalytics.track(AdAnalytics.ADMOB,
                                    AdAnalytics.BANNER,
                                    AdAnalytics.FAILED);
                            // Continues with the entry after the current retryIndex.
                            loadNextNetwork();
                        });


                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        CurrentActivity.current.runOnUiThread(() -> {
                            LogUtil.log("admob adslib banner loaded ");
                            AdAnalytics.track(AdAnalytics.ADMOB,
                                    AdAnalytics.BANNER,
                                    AdAnalytics.LOADED);
                            // Recorded before showNetwork so isExpired and the reuse path in
                            // show() see AdMob as current.
                            currentNetwork = AdNetwork.Admob;
                            showNetwork(currentNetwork);
                            saveLoadedTime(currentNetwork, System.currentTimeMillis());
                        });


                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                    }
                });
            }


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Entry point for each screen that wants a banner. a_container becomes the single target for
     * all later attaches until the next show() or destroy().
     */
    public void show(Context context, ViewGroup a_container) {

        try {
            // Views are removed from the previous container even if a_container is a different
            // view, so an ad view never keeps two parents.
            if (container != null && container.get() != null) {
                container.get().removeAllViews();
            }

            container = new WeakReference<>(a_container);


            // When everything is locked the container is hidden and no network is loaded.
            if (LockManager.isAllLocked(context)) {
                container.get().setVisibility(View.GONE);
                return;
            }
            // The local ad goes up at once as a placeholder. A network that loads later is brought
            // to the front, and updateVisibility hides this view.
            AdItem entry = getLocalAdEntry();
            loadLocalAd(entry);
            if (testMode) {
                loadAdmob();
                return;
            }


            Random random = new Random();
            int val = random.nextInt(100);
            // count works as a percentage chance of showing a network banner at all; with the
            // fallback count of 100 it always passes.
            if (val < loadConfig().getCount()) {
                // Reuse happens only for a real network loaded within the last 30 seconds. A
                // LocalAd or None value, or a stale load, restarts the list.
                if (currentNetwork == AdNetwork.None || currentNetwork == AdNetwork.LocalAd || isExpired(currentNetwork)) {
                    reset();
                } else {
                    // Re-attaching is needed because removeAllViews above may have taken the view
                    // out of this same container.
                    attachView(currentNetwork);
                    showNetwork(currentNetwork);

                }

            }


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

    }


    /**
     * Makes the container visible and leaves only the given network's view showing.
     */
    private void showNetwork(AdNetwork network) {
        if (container != null && container.get() != null) {
            container.get().setVisibility(View.VISIBLE);
        }

        updateVisibility(network);
    }

    /**
     * Each of the four views is visible only when it matches network and is set to GONE otherwise.
     * With None, all four are hidden.
     */
    private void updateVisibility(AdNetwork network) {
        try {


            // Facebook
            if (network == AdNetwork.Facebook) {
                if (facebookAd != null) {
                    facebookAd.setVisibility(View.VISIBLE);
                    facebookAd.bringToFront();
                }


            } else {
                if (facebookAd != null)
                    facebookAd.setVisibility(View.GONE);
            }

            // admob
            if (network == AdNetwork.Admob) {
                if (admobAd != null) {

                    admobAd.setVisibility(View.VISIBLE);
                    admobAd.bringToFront();
                    // The AdMob view is resumed whenever it becomes the visible banner.
                    admobAd.resume();

                }


            } else {
                if (admobAd != null)
                    admobAd.setVisibility(View.GONE);
            }

            // If the helper returns null, the AppLovin view is neither shown nor hidden.
            View applovinView = AppLovinAds.getBannerView(appLovinAd, AppLovinAdType.AppLovinBannerAd);

            if (network == AdNetwork.AppLovin) {
                if (applovinView != null) {
                    applovinView.setVisibility(View.VISIBLE);
                    applovinView.bringToFront();
                }


            } else {
                if (applovinView != null) {
                    applovinView.setVisibility(View.GONE);
                }
            }

            if (network == AdNetwork.LocalAd) {
                if (localAdView != null) {
                    localAdView.setVisibility(View.VISIBLE);
                    localAdView.bringToFront();
                }


            } else {
                if (localAdView != null) {
                    localAdView.setVisibility(View.GONE);
                }
            }


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    // A banner loaded more than 30 seconds ago is no longer reused.
    private boolean isExpired(AdNetwork network) {
        // A missing key reads as 0, which counts as expired. Example: loaded at T and shown again
        // at T+20000 gives 20000 > 30000, false, so it is reused; at T+31000 it reloads.
        long loadedTime = PreferenceUtil.getLong(CurrentActivity.current, loadedTimeKey + network.curString(), 0);
        long curTime = System.currentTimeMillis();
        return curTime - loadedTime > 30 * 1000;

    }


    /**
     * Clears the stored times for Facebook and AdMob so the next show() cannot reuse them. It then
     * empties the container and destroys each SDK view, so the next load creates new ones.
     */
    public void destroy() {
        LogUtil.log(" adslib banner destory ads");
        saveLoadedTime(AdNetwork.Facebook, 0);
        saveLoadedTime(AdNetwork.Admob, 0);

        currentNetwork = AdNetwork.None;
        if (container != null && container.get() != null) {
            container.get().removeAllViews();
            // The reference is dropped only while its view still exists; a cleared reference stays
            // set but yields null.
            container = null;
        }

        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }
        if (admobAd != null) {
            admobAd.destroy();
            admobAd = null;
        }

        if (appLovinAd != null) {
            AppLovinAds.destroy(appLovinAd);
            appLovinAd = null;
        }



        if (localAdView != null) {
            // Dropping the view makes initLocalAd() build a new ImageView for the next container.
            localAdView = null;
        }

        // Also calls Unity's banner teardown, although no Unity banner is loaded in this class.
        UnityBanners.destroy();
    }


    /**
     * Unlike the SDK loaders, this shows the view at once instead of waiting for a callback. The
     * image, loaded by Glide, and the click link are both optional and applied only when
     * non-empty.
     */
    private void loadLocalAd(AdItem entry) {

        try {

            // A null entry means the config has no local ad, so nothing is attached.
            if (entry == null) {
                return;
            }
            initLocalAd();
            if (localAdView != null) {
                LogUtil.log("local adslib banner start load ");


                attachView(AdNetwork.LocalAd);
                showNetwork(AdNetwork.LocalAd);

                if (entry.getImage() != null && entry.getImage().length() > 0)
                    Glide.with(CurrentActivity.current)

                            .load(entry.getImage())
                            .into(localAdView);

                if (entry.getLink() != null && entry.getLink().length() > 0) {
                    // A tap opens the entry's link through LinkOpener in the view's own context.
                    localAdView.setOnClickListener(v -> LinkOpener.open(entry.getLink(), v.getContext()));

                }

                AdAnalytics.track(AdAnalytics.LOCAL,
                        AdAnalytics.BANNER,
                        AdAnalytics.LOAD);


            }


        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

    }

    /**
     * Moves the chosen network's view into the current container. It is first removed from any
     * existing parent, since an Android View can have only one parent and addView fails otherwise.
     */
    private void attachView(AdNetwork network) {
        try {
            if (network == AdNetwork.Facebook) {
                if (facebookAd != null) {

                    if (facebookAd.getParent() != null) {

                        ((ViewGroup) facebookAd.getParent()).removeView(facebookAd);
                    }

                    if (container != null && container.get() != null) {
                        // Facebook and AdMob views are added with the container's default layout
                        // params, unlike AppLovin and the local ad, which go through
                        // addToContainer.
                        container.get().addView(facebookAd);
                    }
                }

            } else if (network == AdNetwork.Admob) {
                if (admobAd != null) {

                    if (admobAd.getParent() != null) {

                        ((ViewGroup) admobAd.getParent()).removeView(admobAd);
                    }

                    if (container != null && container.get() != null) {

                        container.get().addView(admobAd);
                    }
                    // Resumed on every attach, including when show() reuses an already loaded
                    // AdMob banner.
                    admobAd.resume();
                }

            } else if (network == AdNetwork.AppLovin) {
                final View applovinView = AppLovinAds.getBannerView(appLovinAd, AppLovinAdType.AppLovinBannerAd);

                if (applovinView != null) {
                    if (applovinView.getParent() != null) {
                        ((ViewGroup) applovinView.getParent()).removeView(applovinView);
                    }
                    addToContainer(applovinView);
                }

            }
            else {
                // Every other network value, None included, attaches the local image view.
                if (localAdView != null) {

                    localAdView.setClickable(true);
                    if (localAdView.getParent() != null) {
                        ((ViewGroup) localAdView.getParent()).removeView(localAdView);
                    }
                    addToContainer(localAdView);
                }

            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Adds the view centered at wrap_content size, but only when the container is a FrameLayout or
     * RelativeLayout. For any other container type, or once the container has been collected, the
     * view is not added.
     */
    private void addToContainer(View view) {


        if (container != null) {
            if (container.get() instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                params.gravity = Gravity.CENTER;
                container.get().addView(view, params);


            } else if (container.get() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.get().addView(view, params);
            }

        }

    }

    /**
     * Stores time under the prefix plus the network string. A value of 0 makes isExpired() treat
     * that network as needing a fresh load.
     */
    private void saveLoadedTime(AdNetwork network,
                                long time) {
        PreferenceUtil.putLong(CurrentActivity.current, loadedTimeKey + network.curString(), time);
    }


}
