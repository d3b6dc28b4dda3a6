/*
 * Runs a waterfall of interstitial ad networks and shows whichever one has an ad cached.
 * requestLoad resets an index into the configured network list, and loadNextNetwork walks that
 * list. For each entry it rolls a weighted random chance and stops at the first network whose load
 * it starts. Each network's failure callback calls loadNextNetwork again, while success, open,
 * click and close callbacks forward to the shared listener. The loading flag and the per-network
 * ad objects are shared state read by isAdReady, showAd and destroyAds. showAd and destroyAds also
 * stamp RandomAdLoader's time, which spaces out random showings.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.LogUtil;
import com.norvedex.commonlib.util.PreferenceUtil;
import com.unity3d.ads.UnityAds;

import org.greenrobot.eventbus.EventBus;

import app.ads.model.AdGroup;
import app.ads.model.AdItem;
import app.ads.model.AdsManager;
import app.crash.report.ErrorReporter;

import ads.mediation.AdNetwork;
import ads.mediation.AdUnitIds;
import ads.analytics.AdAnalytics;
import ads.applovin.AppLovinAdType;
import ads.applovin.AppLovinAds;
import ads.applovin.AppLovinBanner;
import ads.applovin.AppLovinListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Process-wide singleton: all callers share one set of ad objects and one waterfall position, so a
 * second requestLoad while a load is pending is refused instead of run alongside.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    /**
     * Receives loaded, failed, opened, clicked and closed events from every network; it may be
     * null, each callback checks before use, and destroyAds clears it.
     */
    public InterstitialAdCallback listener;
    private InterstitialAd facebookAd;
    private com.google.android.gms.ads.InterstitialAd admobAd;
    private AdColonyInterstitial adColonyAd;
    private AdColonyInterstitialListener adColonyListener;
    /**
     * The AppLovin interstitial is held in the library's banner wrapper, which createAppLovinAd
     * initialises with the screen-ad type.
     */
    private AppLovinBanner applovinAd;

    /**
     * True from starting a network load until that network's next callback; requestLoad refuses to
     * begin a new waterfall while it is set.
     */
    private boolean loading = false;
    /**
     * Position of the next entry to try in the config item list; reset to 0 for each waterfall and
     * advanced before each attempt.
     */
    private int networkIndex = 0;

    /**
     * Lazily creates the single instance on the first call.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }


    /**
     * 是否可以加载该广告商的广告 (距上次加载成功超过 3 分钟)
     */
    public boolean canLoadNetwork(Context context, AdNetwork adNetwork) {
        // The per-network key holds the time of that network's last successful load; the default 0
        // makes a network that has never loaded eligible at once.
        long canUploadTime = PreferenceUtil.getLong(context, "watchadloading_lasttime" + adNetwork.curString(), 0L);
        // Eligible once more than 180000 ms have passed: a load saved at time T is refused at
        // T+120000 and allowed at T+180001. Only the Facebook branch of loadNextNetwork checks
        // this.
        return System.currentTimeMillis() - canUploadTime > 3 * 60 * 1000;
    }

    public void saveNetworkLoadTime(Context context, AdNetwork adNetwork) {
        // Called from each network's loaded or filled callback, which starts that network's
        // cooldown.
        PreferenceUtil.putLong(context, "watchadloading_lasttime" + adNetwork.curString(), System.currentTimeMillis());
    }

    /**
     * 重设最后一次加载的广告时间，保证立刻广告可以正常展示
     */
    public InterstitialAdManager resetAndLoad(Activity ctx) {

        // When every lock is on, nothing is reset or loaded.
        if (LockManager.isAllLocked(ctx)) {
            return this;
        }
        // Zeroing the random-ad timestamp makes RandomAdLoader.canLoadRandomAd pass on its next
        // check, whatever the spacing time.
        RandomAdLoader.instance.saveLoadTime(0L);
        // The boolean result is dropped; the manager is returned for chaining.
        requestLoad(ctx);
        return this;
    }


    /**
     * 请求 加载 广告
     */
    public boolean requestLoad(Context ctx) {
        if (LockManager.isAllLocked(ctx)) {
            return false;
        }

        // 正在加载中
        if (loading) {
            // A waterfall is already waiting on a network callback; starting another would reset
            // networkIndex beneath it.
            return false;
        }
        // 广告已经准备就绪
        if (isAdReady()) {
            // There is nothing to load when any network already holds a cached ad.
            return false;
        }
        // A true result means a waterfall was started, not that an ad loaded; the outcome arrives
        // later through the listener.
        resetNetworkIndex();
        return true;
    }


    /**
     * 检测是有缓存了
     */
    public boolean isAdReady() {
        // Checks the networks in the same order showAd uses. Unity counts only while this manager
        // is registered on the default EventBus, so Unity readiness alone does not make this true
        // otherwise.
        try {
            if ((facebookAd != null && facebookAd.isAdLoaded())
                    || (admobAd != null && admobAd.isLoaded())
                    || (adColonyAd != null && !adColonyAd.isExpired())
                    || AppLovinAds.isReady(applovinAd)
                    || (EventBus.getDefault().isRegistered(this) && UnityAds.isReady("screenad"))) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }


    /**
     * 显示广告
     */
    public void showAd(Activity activity) {
        try {
            // Showing ends any pending load state, so a later requestLoad is not blocked by the
            // flag.
            loading = false;
            // Shows only the first ready network, in fixed priority: Facebook, AdMob, AdColony,
            // AppLovin, then Unity placement screenad. Lower-priority ads stay cached for later.
            if (facebookAd != null && facebookAd.isAdLoaded()) {
                facebookAd.show();
            } else if (admobAd != null && admobAd.isLoaded()) {
                admobAd.show();
            } else if (adColonyAd != null && !adColonyAd.isExpired()) {
                adColonyAd.show();
            } else if (AppLovinAds.isReady(applovinAd)) {
                // AppLovin and Unity are shown on the tracked current activity, not on the
                // activity passed in.
                AppLovinAds.show(applovinAd, CurrentActivity.current);
            } else if (UnityAds.isReady("screenad")) {
                UnityAds.show(CurrentActivity.current, "screenad");

                // After a Unity show, the EventBus registration is dropped, so isAdReady stops
                // counting Unity.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
            // The random-ad time is stamped even when no network was ready, which pushes back the
            // next random attempt by the spacing time.
            RandomAdLoader.instance.saveCurrentLoadTime();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 销毁广告
     */
    public void destroyAds() {
        try {
            // Stamping the time here also delays the next random load attempt.
            RandomAdLoader.instance.saveCurrentLoadTime();

            loading = false;
            // Facebook, AdColony and AppLovin objects are destroyed and nulled, so the next load
            // creates fresh ones; the AdMob object is kept and reused by createAdmobAd.
            if (facebookAd != null) {
                facebookAd.destroy();
                facebookAd = null;
            }
            if(adColonyAd != null){
                adColonyAd.destroy();
                adColonyAd = null;
            }
            if (applovinAd != null) {
                AppLovinAds.destroy(applovinAd);
                applovinAd = null;
            }
            // With the listener dropped, later SDK callbacks, including a waterfall that runs out
            // of networks, notify no one.
            listener = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx 广告商加载  xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * facebook
     */
    private void loadFacebook() {
        try {
            // Cleared first, so the already-loaded early return leaves the flag off.
            loading = false;
            createFacebookAd();
            if (facebookAd != null) {
                // A cached Facebook ad ends the waterfall here, without calling loadNextNetwork or
                // the listener.
                if (facebookAd.isAdLoaded()) {
                    return;
                }
                AdAnalytics.track(AdAnalytics.FACEBOOK, AdAnalytics.SCREEN_AD, AdAnalytics.START_LOAD);
                facebookAd.loadAd();
                // Set only after loadAd was called; onError or onAdLoaded in createFacebookAd
                // clears it again.
                loading = true;
                LogUtil.log("facebook adslib screenad startload");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * admob
     */
    private void loadAdmob() {
        try {
            loading = false;
            createAdmobAd();
            if (admobAd != null) {
                // An already loaded AdMob ad stops the waterfall here, as on the Facebook path.
                if (admobAd.isLoaded()) {
                    return;
                }
                AdAnalytics.track(AdAnalytics.ADMOB, AdAnalytics.SCREEN_AD, AdAnalytics.START_LOAD);
                AdRequest.Builder builder = new AdRequest.Builder();
                admobAd.loadAd(builder.build());
                LogUtil.log("admob adslib screenad startload");
                // Cleared again by onAdLoaded or onAdFailedToLoad in createAdmobAd.
                loading = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * adcolony
     */
    private void loadAdColony() {
        try {
            // A fresh listener is built for each request; the filled ad arrives in onRequestFilled
            // and is stored in adColonyAd.
            createAdColonyListener();
            // If listener creation failed, no request is made and the waterfall stops without
            // onAdFailed.
            if (adColonyListener == null) {
                return;
            }
            // The zone id is looked up from the current activity on every request.
            String zoneId = AdUnitIds.getAdColonyZoneThree(CurrentActivity.current);
            LogUtil.log("Adcolony adslib screenad start:" + zoneId);
            AdAnalytics.track(AdAnalytics.ADCOLONY, AdAnalytics.SCREEN_AD, AdAnalytics.START_LOAD);
            // Set before the request, so a callback that arrives during requestInterstitial leaves
            // the flag cleared.
            loading = true;
            AdColonyUserMetadata metadata = new AdColonyUserMetadata();
            AdColonyAdOptions adOptions = new AdColonyAdOptions().setUserMetadata(metadata);
            AdColony.requestInterstitial(zoneId, adColonyListener, adOptions);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * AppLovin
     */
    private void loadAppLovin() {
        try {
            // Unlike Facebook and AdMob, there is no already-loaded check: a load is started each
            // time AppLovin is picked.
            createAppLovinAd();
            if (applovinAd != null) {
                LogUtil.log("AD_APPLOVIN adslib screenad start");
                AdAnalytics.track(AdAnalytics.APPLOVIN, AdAnalytics.SCREEN_AD, AdAnalytics.START_LOAD);
                loading = true;
                AppLovinAds.load(applovinAd, CurrentActivity.current);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置广告商轮次, 从第一个广告商开始加载
     */
    private void resetNetworkIndex() {
        // Every requestLoad restarts from the first configured network.
        networkIndex = 0;
        loadNextNetwork();
    }

    /**
     * 加载下一个
     */
    private void loadNextNetwork() {
        try {
            // 本次广告加载失败了, 尝试下一个广告网络
            if (getAdConfig() == null || getAdConfig().getItems() == null) { // 广告商未找到
                if (listener != null) {
                    listener.onAdFailed();
                }
                return;
            }
            // Past the last entry, every network was skipped or failed, so the waterfall ends with
            // onAdFailed.
            if (networkIndex >= getAdConfig().getItems().size()) {
                // 所有广告商都已尝试
                if (listener != null) {
                    listener.onAdFailed();
                }
                return;
            }
            // getAdConfig is called again for each check; when group B has no items, each call
            // builds a new fallback group.
            AdItem network = getAdConfig().getItems().get(networkIndex);
            // Advanced before loading, so the failure callback's call to loadNextNetwork moves on
            // to the following entry.
            networkIndex++;
            // A fresh roll from 0 to 99 for each entry: weight 30 passes on rolls 0 to 29, about
            // 30 percent; weight 0 never passes, and 100 or more always does.
            int rand = (new Random()).nextInt(100);
            // Ids are compared case-insensitively against each network's curString value.
            if (network.getId().equalsIgnoreCase(AdNetwork.Facebook.curString())) {
                // Facebook alone also needs its 3-minute cooldown since its last successful load;
                // the other networks never consult canLoadNetwork.
                if (rand < network.getWeight() && canLoadNetwork(CurrentActivity.current, AdNetwork.Facebook)) {
                    loadFacebook();
                } else {
                    // 跳到下一个
                    loadNextNetwork();
                }
            } else if (network.getId().equalsIgnoreCase(AdNetwork.Admob.curString())) {
                if (rand < network.getWeight()) {
                    loadAdmob();
                } else {
                    // 跳到下一个
                    loadNextNetwork();
                }
            } else if (network.getId().equalsIgnoreCase(AdNetwork.Adcolony.curString())) {
                if (rand < network.getWeight()) {
                    loadAdColony();
                } else {
                    // 跳到下一个
                    loadNextNetwork();
                }
            } else if (network.getId().equalsIgnoreCase(AdNetwork.AppLovin.curString())) {
                if (rand < network.getWeight()) {
                    loadAppLovin();
                } else {
                    // 跳到下一个
                    loadNextNetwork();
                }
            } else {
                // Unknown ids are skipped. Each skip recurses straight into the next entry, so
                // recursion depth is bounded by the list length.
                loadNextNetwork();
            }
        } catch (Throwable e) {
            // Failures here go to the crash reporter rather than the log, and the waterfall stops
            // without notifying the listener.
            ErrorReporter.report(e);
        }
    }

    // xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx 广告商回调  xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx

    /**
     * 获取广告配置, 当配置不存在, 返回默认配置
     */
    private AdGroup getAdConfig() {
        try {
            // Group B from AdsManager is the live config. A missing group or item list falls back
            // to four networks, in order: facebook, admob, adcolony, AppLovin.
            AdGroup config = AdsManager.getInstance().getGroupB();
            if (config == null || config.getItems() == null) {
                config = new AdGroup();
                config.setCount(100);

                ArrayList<AdItem> items = new ArrayList<>();
                // Fallback items set only ids, so their weights are whatever AdItem defaults to,
                // and that decides whether loadNextNetwork ever picks them.
                AdItem network = new AdItem();
                network.setId("facebook");
                items.add(network);
                network = new AdItem();
                network.setId("admob");
                items.add(network);
                network = new AdItem();
                network.setId("adcolony");
                items.add(network);

                network = new AdItem();
                network.setId("AppLovin");
                items.add(network);
                config.setItems(items);
            }
            return config;
        } catch (Throwable t) {
            // On error a bare AdGroup is returned; if its item list is null, loadNextNetwork ends
            // with onAdFailed.
            return new AdGroup();
        }
    }

    /**
     * 创建 Facebook 广告对象, 并设置监听器
     */
    private void createFacebookAd() {
        try {
            // Built once with the placement for the current activity and reused across waterfalls
            // until destroyAds.
            if (facebookAd == null) {
                facebookAd = new InterstitialAd(CurrentActivity.current, AdUnitIds.getFacebookScreenKey(CurrentActivity.current));
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        AdAnalytics.track(AdAnalytics.FACEBOOK, AdAnalytics.SCREEN_AD, AdAnalytics.LOAD_FAILED);
                        LogUtil.log("facebook adslib screenad loadfailed " + adError.getErrorMessage());
                        // Load failure clears the flag and hands control to the next configured
                        // network.
                        loading = false;
                        loadNextNetwork();

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        loading = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        // Recording the time here starts the 3-minute Facebook cooldown that
                        // loadNextNetwork checks.
                        saveNetworkLoadTime(CurrentActivity.current, AdNetwork.Facebook);
                        AdAnalytics.track(AdAnalytics.FACEBOOK, AdAnalytics.SCREEN_AD, AdAnalytics.LOADED);
                        LogUtil.log("facebook adslib screenad loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        // Every callback clears the flag, so any SDK event after a load ends the
                        // pending state.
                        loading = false;
                        AdAnalytics.track(AdAnalytics.FACEBOOK, AdAnalytics.SCREEN_AD, AdAnalytics.CLICKED);
                        LogUtil.log("facebook adslib screenad clicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        AdAnalytics.track(AdAnalytics.FACEBOOK, AdAnalytics.SCREEN_AD, "Impression");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // 广告展示了
                        LogUtil.log("facebook adslib screenad display");
                        if (listener != null) {
                            listener.onAdOpened();
                        }
                        AdAnalytics.track(AdAnalytics.FACEBOOK, AdAnalytics.SCREEN_AD, AdAnalytics.OPENED);
                        loading = false;
                    }

                    // Dismissal is reported as listener.onAdClosed.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        loading = false;
                        AdAnalytics.track(AdAnalytics.FACEBOOK, AdAnalytics.SCREEN_AD, "DISMISS");
                        LogUtil.log("facebook adslib screenad dismiss");
                    }


                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建 AdColony 监听器
     */
    private void createAdColonyListener() {
        try {
            // Unlike the other networks, the AdColony ad object is only known once the request is
            // filled.
            adColonyListener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial ad) {
                    loading = false;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    // listener.onAdLoaded runs before adColonyAd is stored, so an isAdReady call
                    // from inside it does not yet see this ad.
                    adColonyAd = ad;
                    saveNetworkLoadTime(CurrentActivity.current, AdNetwork.Adcolony);
                    AdAnalytics.track(AdAnalytics.ADCOLONY, AdAnalytics.SCREEN_AD, AdAnalytics.LOADED);
                    LogUtil.log("Adcolony adslib screenad laoded");
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    LogUtil.log("Adcolony adslib screenad loadfailed ");
                    loading = false;
                    AdAnalytics.track(AdAnalytics.ADCOLONY, AdAnalytics.SCREEN_AD, AdAnalytics.LOAD_FAILED);
                    // No fill moves on to the next network.
                    loadNextNetwork();
                }

                @Override
                public void onOpened(AdColonyInterstitial ad) {
                    loading = false;
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                    LogUtil.log("Adcolony adslib screenad open");
                    AdAnalytics.track(AdAnalytics.ADCOLONY, AdAnalytics.SCREEN_AD, AdAnalytics.OPENED);
                }

                // Expiry is reported as listener.onAdClosed, the same event a user dismissal sends
                // elsewhere.
                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    loading = false;
                    AdAnalytics.track(AdAnalytics.ADCOLONY, AdAnalytics.SCREEN_AD, "DISMISS");
                    LogUtil.log("Adcolony adslib screenad close");
                }
            };
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建 Admob 广告对象, 并设置监听器
     */
    private void createAdmobAd() {
        try {
            if (admobAd == null) {
                // Created once and reused, including after destroyAds.
                admobAd = new com.google.android.gms.ads.InterstitialAd(CurrentActivity.current);
                admobAd.setAdUnitId(AdUnitIds.getAdMobInterstitialUnitId(CurrentActivity.current));
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        loading = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        saveNetworkLoadTime(CurrentActivity.current, AdNetwork.Admob);
                        AdAnalytics.track(AdAnalytics.ADMOB, AdAnalytics.SCREEN_AD, AdAnalytics.LOADED);
                        LogUtil.log("admob adslib screenad laoded");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        loading = false;
                        if (listener != null) {
                            listener.onAdOpened();
                        }
                        LogUtil.log("admob adslib screenad open");
                        AdAnalytics.track(AdAnalytics.ADMOB, AdAnalytics.SCREEN_AD, AdAnalytics.OPENED);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        LogUtil.log("admob adslib screenad loadfailed " + errorCode);
                        loading = false;
                        AdAnalytics.track(AdAnalytics.ADMOB, AdAnalytics.SCREEN_AD, AdAnalytics.LOAD_FAILED);
                        // Load failure continues the waterfall; errorCode is only logged.
                        loadNextNetwork();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        loading = false;
                        AdAnalytics.track(AdAnalytics.ADMOB, AdAnalytics.SCREEN_AD, "DISMISS");
                        LogUtil.log("admob adslib screenad close");
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        loading = false;
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        AdAnalytics.track(AdAnalytics.ADMOB, AdAnalytics.SCREEN_AD, AdAnalytics.CLICKED);
                        LogUtil.log("admob adslib screenad clicked");
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建 AppLovin Ad 对象, 并设置监听器
     */
    private void createAppLovinAd() {
        try {
            if (applovinAd == null) {
                // Created once; the listener is attached before AppLovinAds.init configures the
                // object as a screen ad.
                applovinAd = AppLovinAds.createBanner();
                applovinAd.setListener(new AppLovinListener() {
                    @Override
                    public void onAdLoadFailed() {
                        // Failure continues the waterfall without an analytics event, unlike the
                        // other networks.
                        loading = false;
                        LogUtil.log("AD_APPLOVIN adslib screenad FAILED");
                        loadNextNetwork();
                    }

                    @Override
                    public void onAdLoaded() {
                        loading = false;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                        LogUtil.log("AD_APPLOVIN adslib screenad SUCCESS");
                        // Starts the AppLovin load-time record, which no caller here checks before
                        // loading.
                        saveNetworkLoadTime(CurrentActivity.current, AdNetwork.AppLovin);
                    }

                    @Override
                    public void onAdHidden() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        loading = false;
                    }

                    @Override
                    public void onAdClicked() {
                        loading = false;
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        loading = false;
                        if (listener != null) {
                            listener.onAdOpened();
                        }
                    }

                    // Display events are ignored; opens arrive through onAdOpened.
                    @Override
                    public void onAdDisplayed() {

                    }
                });
                AppLovinAds.init(applovinAd, CurrentActivity.current, AppLovinAdType.AppLovinScreenAdMunal);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
