package ads.analytics;

import com.norvedex.commonlib.util.LogUtil;

/**
 * Ad event analytics: each event is a network or ad kind, an ad type and an action. No analytics
 * SDK is part of this build (the Umeng stand-in sends nothing), so events go to the log.
 */
public class AdAnalytics {
    public static final String FACEBOOK = "facebook";
    public static final String ADMOB = "admob";
    public static final String APPLOVIN = "AppLovin";
    public static final String ADCOLONY = "adcolony";
    public static final String LOCAL = "localad";

    public static final String BANNER = "banner";
    public static final String SCREEN_AD = "screenad";
    public static final String ADMOB_NATIVE_ICON = "admob_nativeicon";

    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_ERROR = "error";

    public static final String LOAD = "load";
    public static final String START_LOAD = "startload";
    public static final String LOADED = "loaded";
    public static final String FAILED = "failed";
    public static final String LOAD_FAILED = "loadfailed";
    public static final String CLICK = "click";
    public static final String CLICKED = "clicked";
    public static final String OPENED = "opened";
    public static final String ACTION_START = "start";
    public static final String ACTION_LOADED = "loaded";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_FAIL = "fail";

    public static void track(String... event) {
        LogUtil.log("adslib event " + String.join(" ", event));
    }
}
