/*
 * Keeps ad keys, five-star and root-dialog settings from Firebase Remote Config in public fields,
 * plus an AdConfig of ad groups that Gson parses from JSON. getInstance creates the single
 * instance on first use, configures Remote Config and copies its current values in. loadAds parses
 * the JSON cached in preferences, falling back to the bundled adsmodel_default.json. It then
 * starts a fetch, copies values at once and again when the fetch completes, and hands control back
 * through the runnable. parseConfig swaps adConfig and updates the cache whenever Gson accepts a
 * string.
 */
package app.ads.model;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LogUtil;
import com.norvedex.commonlib.util.PreferenceUtil;

import app.resource.ConfigIds;

import app.crash.report.ErrorReporter;
import common.util.asset.AssetUtil;

public class AdsManager {

    /**
     * Preferences key for the last JSON Gson accepted; parseConfig writes it and loadAds reads it
     * before any fetch.
     */
    public static String  cacheKey="AdsItemModel_globaladsjson";

    /**
     * These public fields keep their initial values only until fetchRemoteValues runs, which
     * overwrites each one from its Remote Config key.
     */
    public double randomShowAdsRate = 0;
    public String fbScreenAdKey = "";    //FaceBook 插页广告
    public String fbBannerAdKey = "";  //FaceBook 横幅广告Key
    public String fbRewardAdKey = "";  //FaceBook 奖励广告Key
    public String fbNativeAdKey = "";  //FaceBook 原生广告Key

    public String admobRewardAdKey = "";    // Admob 奖励广告
    public String admobScreenAdKey = "";    //Admob 全屏广告(插页广告)
    public String admobBannerAdKey = "";  //Admob 横幅广告 key

    public double screenAdSpacingTime = 4; // 每个屏幕广告之间的间隔

    public boolean openFiveStarLock = false; //默认关闭五星锁
    public double fiveStarMaxAppOpenNum = 3;
    public boolean fiveStarToUnlockFilter = false;

    public boolean needShowRootDialog = false;
    public String rootDialogContent = "";
    public String rootDialogTitle = "";
    public String rootDialogButtonText ="";
    public String rootDialogButtonUrl = "";
    public boolean needAutoBgRootIcon=false;

    private static AdsManager instance ;

    /**
     * Null until initRemoteConfig assigns it; while it is null, fetchRemoteValues throws a
     * NullPointerException, which each caller shown here catches.
     */
    private FirebaseRemoteConfig remoteConfig=null;

    /**
     * Starts as an empty AdConfig, so before any successful parse the group getters return null
     * instead of throwing.
     */
    private AdConfig adConfig;
    public AdsManager(){
        adConfig = new AdConfig();
    }

    private void initRemoteConfig() {
        try {
            // 12 × 3600 = 43200 seconds: fetchAndActivate serves cached values instead of
            // contacting the server when the last fetch is younger than 12 hours.
            long cacheExpiration = 12*3600;
            remoteConfig=  FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder  configSettings = new FirebaseRemoteConfigSettings.Builder();
            configSettings.setMinimumFetchIntervalInSeconds(cacheExpiration);
            FirebaseRemoteConfigSettings settings= configSettings.build();
            remoteConfig.setConfigSettingsAsync(settings);
            remoteConfig.setDefaultsAsync(ConfigIds.remote_config_defaults);

        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Assigns instance before the setup calls, so if they throw, the partly set-up object is still
     * returned and later calls never retry setup.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            try {
                instance = new AdsManager();
                instance.initRemoteConfig();
                instance.fetchRemoteValues();
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        return instance;
    }

    /**
     * Needs getInstance to have set up remoteConfig. Preferences and the asset are read through
     * CurrentActivity.current, not the activity argument, which only scopes the completion
     * listener: the Tasks API drops that listener when the activity stops, so a success after that
     * point never runs runnable.
     */
    public void loadAds(final Activity activity, final Runnable runnable) {
        try {
            // The asset text serves as getString's default, so with nothing cached the bundled
            // JSON is parsed; an empty result skips parsing.
            String defaultData= AssetUtil.readText(CurrentActivity.current,"adsmodel_default.json");
            String cacheData= PreferenceUtil.getString(CurrentActivity.current, AdsManager.cacheKey,defaultData);
            if(!cacheData.equalsIgnoreCase("")){
                parseConfig(cacheData);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

        try {
            final Task task = remoteConfig.fetchAndActivate();
            // The complete listener also fires for a failed or canceled task, so it runs runnable
            // only on success; the cancel and failure listeners run it otherwise.
            task.addOnCompleteListener(activity, completedTask -> {
                try {
                    fetchRemoteValues();
                    if(runnable!=null && completedTask.isSuccessful()){
                        runnable.run();
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            });

            task.addOnCanceledListener(() -> {
                if(runnable!=null){
                    runnable.run();
                }
            });

            task.addOnFailureListener(e -> {
                //走这里代表失败
                if(runnable!=null){
                    runnable.run();
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }

        try {
            // Runs without waiting for the fetch, so fields and adConfig reflect already activated
            // values or defaults right away; a non-empty GlobalAdsJson here replaces the adConfig
            // just parsed from the cache.
            fetchRemoteValues();
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Each getter returns the JSON group of its letter.
     */
    public AdGroup getGroupB() {
        return adConfig.getGroupB();
    }

    public AdGroup getGroupC() {
        return adConfig.getGroupC();
    }

    public AdGroup getGroupD() {
        return adConfig.getGroupD();
    }

    /**
     * Reads activated values only; a key missing from both the fetched config and the defaults
     * gives false, 0.0 or the empty string, and an empty GlobalAdsJson leaves adConfig unchanged.
     */
    public void fetchRemoteValues() throws Throwable {
        openFiveStarLock = remoteConfig.getBoolean("openFiveStarLock");
        fiveStarMaxAppOpenNum = remoteConfig.getDouble("openFiveStarMaxAppOpenNum");
        fiveStarToUnlockFilter = remoteConfig.getBoolean("fiveStarToUnlockFilter");

        randomShowAdsRate = remoteConfig.getDouble("randomShowAds");
        fbScreenAdKey = remoteConfig.getString("FBScreenAdKey");
        fbBannerAdKey = remoteConfig.getString("FBBannerAdKey");
        fbRewardAdKey = remoteConfig.getString("FBRewardAdKey");
        fbNativeAdKey = remoteConfig.getString("FBNativeAdKey");

        admobRewardAdKey = remoteConfig.getString("AdmobRewardAdKey");
        admobScreenAdKey = remoteConfig.getString("AdmobScreenAdKey");
        admobBannerAdKey = remoteConfig.getString("AdmobBannerAdKey");

        remoteConfig.getString("FBGiftNativeAdKey");
        remoteConfig.getString("AdmobGiftNativeAdKey");

        // The double is truncated to long before being stored back as a double, so a remote 4.7
        // yields 4.0.
        screenAdSpacingTime =  (long)remoteConfig.getDouble("ScreenAdShowSpacingTime");
        remoteConfig.getString("localUpdateLogStr");

        // Keys must match Remote Config exactly as spelled here, including needShowRooDialog; an
        // unmatched key leaves its field at the library's static default.
        needShowRootDialog= remoteConfig.getBoolean("needShowRooDialog");
        rootDialogButtonText = remoteConfig.getString("rootDialogButtonText");
        rootDialogButtonUrl = remoteConfig.getString("rootDialogButtonUrl");
        rootDialogContent= remoteConfig.getString("rootDialogContent");
        rootDialogTitle= remoteConfig.getString("rootDialogTitle");

        needAutoBgRootIcon= remoteConfig.getBoolean("needAutoBgRootIcon");

        // Parsed last. A value Gson accepts also replaces the cached JSON under cacheKey.
        String configContent = remoteConfig.getString("GlobalAdsJson");
        parseConfig(configContent);

    }

    public AdGroup getGroupA() {
        return adConfig.getGroupA();
    }

    /** JSON groupA holds the banner networks. */
    public AdGroup getBannerGroup() {
        return getGroupA();
    }

    /** JSON groupC holds the icon ad networks. */
    public AdGroup getIconAdGroup() {
        return getGroupC();
    }

    /**
     * Ignores null or empty input. Gson fills AdConfig, AdGroup and AdItem by matching JSON keys
     * to field names. If Gson returns null, the string is still cached and adConfig is rebuilt
     * from the bundled asset; an error there is caught and keeps the previous adConfig.
     */
    public void parseConfig(String configContent){

        if(configContent!=null && !configContent.equalsIgnoreCase("")){

            try {
                Gson gson=new Gson();
                LogUtil.log("线上配置json：："+ configContent);
                AdConfig config=gson.fromJson(configContent,AdConfig.class);
                // Cached only once Gson accepts it, so a string it rejects never replaces the
                // cached JSON; adConfig then keeps its previous value.
                PreferenceUtil.putString(CurrentActivity.current, cacheKey,configContent);
                if(config!=null && configContent.length()>0){
                    adConfig=config;
                }else{
                    adConfig=gson.fromJson(AssetUtil.readText(CurrentActivity.current,"adsmodel_default.json"),AdConfig.class);
                }

            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
}
