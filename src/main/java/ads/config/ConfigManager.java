package ads.config;

import android.content.Context;

import com.norvedex.commonlib.view.fivestar.FiveStarManager;

import app.ads.model.AdsManager;

/**
 * Start-up configuration, run once per app start from the splash: loads the remote-config values
 * (their defaults until the home screen's AdsManager.loadAds fetches) and counts the app start for
 * the five-star prompt.
 */
public class ConfigManager {
    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void init(Context context) {
        AdsManager.getInstance();
        FiveStarManager.addAppOpenCount(context);
    }
}
