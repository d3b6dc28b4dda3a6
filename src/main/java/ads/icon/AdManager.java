/*
 * Runs one shared waterfall for icon native ads across ad networks. requestAd starts it only when
 * nothing is loading and no fresh ad exists. tryNextNetwork walks the configured items in order
 * and starts one network's view. That view's callbacks come back through this class as its
 * AdEventListener: a failure moves to the next item, and a load places the view into a shared
 * container. Load times kept in preferences decide freshness, and the loading flag keeps
 * waterfalls from overlapping.
 */
package ads.icon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.mediation.AdNetwork;
import ads.AdBaseView;
import ads.AdEventListener;
import app.ads.model.AdGroup;
import app.ads.model.AdItem;
import app.ads.model.AdsManager;
import app.crash.report.ErrorReporter;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 广告管理器
 */
public class AdManager implements AdEventListener, IconTextListener {

  private FacebookIconView facebookView;
  private AdmobIconView admobView;
  private AdIconView currentView;
  private AdEventListener adListener;
  private boolean loading = false;
  private IconTextListener iconTextListener;
  private FrameLayout container;

  /**
   * Position of the next config item to try; resetWaterfall sets it to zero, and it is advanced
   * before each item is tried.
   */
  private int waterfallIndex = 0;

  /**
   * Preference key for the last time any icon ad loaded here, separate from the key AdBaseView
   * writes.
   */
  String loadTimeKey = "AD_LOADEDTIME_ICON";

  /**
   * The holder class creates the instance on the first getInstance call, and class initialization
   * keeps it single.
   */
  private static class InstanceHolder {

    private static AdManager INSTANCE = new AdManager();
  }

  private AdGroup loadConfig() {
    try {
      AdGroup remoteGroup = AdsManager.getInstance().getIconAdGroup();
      AdGroup group = null;
      // A remote group is used only when it has an item list; otherwise a default group lists
      // three networks in order.
      if (remoteGroup != null && remoteGroup.getItems() != null) {
        group = remoteGroup;
      } else {
        group = new AdGroup();
        group.setCount(100);
        ArrayList<AdItem> items = new ArrayList<>();
        AdItem itemFacebook = new AdItem();
        itemFacebook.setId("facebook");
        items.add(itemFacebook);

        AdItem itemAdmob = new AdItem();
        itemAdmob.setId("admob");
        items.add(itemAdmob);

        AdItem itemAppLovin = new AdItem();
        // Ids other than Facebook and Admob are passed over by tryNextNetwork.
        itemAppLovin.setId("AppLovin");
        items.add(itemAppLovin);

        group.setItems(items);
      }
      return group;
    } catch (Throwable t) {

    }
    // Reached only when building the config throws.
    return new AdGroup();
  }

  public static AdManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private void loadAdmob() {
    try {
      // Without a current activity this returns without loading and without moving to the next
      // network.
      if (CurrentActivity.current != null) {
        // The view being replaced releases its ad first.
        if (admobView != null) {
          admobView.destroyAd();
        }
        admobView = new AdmobIconView(CurrentActivity.current, null);
        admobView.setAdListener(this);
        admobView.setIconTextListener(this);
        admobView.startLoad();
        // Set after startLoad returns, so requestAd refuses new waterfalls until a callback clears
        // it.
        loading = true;
      }

    } catch (Throwable e) {
      e.printStackTrace();
      // A throw during setup counts as a failure of this network, and the waterfall moves on.
      tryNextNetwork();
    }
  }

  private void loadFacebook() {
    try {
      if (CurrentActivity.current != null) {
        if (facebookView != null) {
          facebookView.destroyAd();
        }
        facebookView = new FacebookIconView(CurrentActivity.current, null);
        facebookView.setAdListener(this);
        facebookView.setIconTextListener(this);

        facebookView.startLoad();
        loading = true;
      }
    } catch (Throwable e) {
      ErrorReporter.report(e);
      e.printStackTrace();
      tryNextNetwork();
    }
  }

  /**
   * 检查广告平台
   */
  private void resetWaterfall() {
    waterfallIndex = 0;
    tryNextNetwork();
  }

  private void tryNextNetwork() {
    try {
      // A missing config or item list, like running past the last item, reports failure with an
      // empty message and a null view.
      if (loadConfig() == null || loadConfig().getItems() == null) {
        if (adListener != null) {
          adListener.onAdFailedToLoad("", null);
        }
        return;
      }
      if (waterfallIndex >= loadConfig().getItems().size()) {
        if (adListener != null) {
          adListener.onAdFailedToLoad("", null);
        }
        return;
      }
      AdItem item = loadConfig().getItems().get(waterfallIndex);
      waterfallIndex++;
      // The seed is uniform in 0..99, so an item with weight 30 is chosen on about 30 of 100
      // tries; weight 100 or more always passes and weight 0 never does.
      int seed = new Random().nextInt(100);
      if (item.getId().equalsIgnoreCase(AdNetwork.Facebook.curString())) {
        // Facebook also needs more than six minutes since its last recorded load; a skip recurses
        // straight into the next item.
        if (seed < item.getWeight() && isWatchAdExpired(CurrentActivity.current, AdNetwork.Facebook)) {
          loadFacebook();
        } else {
          tryNextNetwork();
        }
      } else if (item.getId().equalsIgnoreCase(AdNetwork.Admob.curString())) {
        if (seed < item.getWeight()) {
          loadAdmob();
        } else {
          tryNextNetwork();
        }
      } else {
        tryNextNetwork();
      }
    } catch (Throwable t) {
      ErrorReporter.report(t);
      if (adListener != null) {
        adListener.onAdFailedToLoad("", null);
      }
    }
  }

  public void setIconTextListener(IconTextListener iconTextListener) {
    this.iconTextListener = iconTextListener;
  }

  @Override
  public void onAdClosed(AdBaseView view) {
    loading = false;

    // Closing discards both ads and starts a request for a replacement.
    destroyAll();
  }

  @Override
  public void onAdClicked(AdBaseView view) {
    loading = false;

  }

  /**
   * 销毁所有
   */
  public void destroyAll() {
    try {
      if (container != null) {
        container.removeAllViews();
      }

      loading = false;

      if (admobView != null) {
        admobView.destroyAd();
      }
      if (facebookView != null) {
        facebookView.destroyAd();
      }

      // Both ads are gone and loading is cleared, so requestAd starts a new waterfall unless
      // everything is locked.
      requestAd();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true only when a new waterfall was actually started.
   */
  public boolean requestAd() {
    if (LockManager.isAllLocked(CurrentActivity.current)) {
      return false;
    }

    if (loading) {
      return false;
    }

    if (hasLoadedAd()) {
      return false;
    }

    resetWaterfall();

    return true;
  }

  public void setAdListener(AdEventListener listener) {
    adListener = listener;
  }

  public boolean isLoadTimeExpired() {
    long last = PreferenceUtil.getLong(CurrentActivity.current, loadTimeKey, 0);

    // An ad stays fresh for one minute: a load saved 61 seconds ago is expired, one saved 59
    // seconds ago is not.
    if (System.currentTimeMillis() - last > 60 * 1000) {
      return true;
    }

    return false;
  }

  @Override
  public void onAdLoaded(AdBaseView view) {
    // Kept so getIconContainer can rebind it later.
    currentView = (AdIconView) view;
    if (adListener != null) {
      adListener.onAdLoaded(view);
    }
    loading = false;
    saveLoadTime(System.currentTimeMillis());

    // Records the per-network time that isWatchAdExpired reads for Facebook.
    if (view instanceof FacebookIconView) {
      recordWatchAdTime(CurrentActivity.current, AdNetwork.Facebook);
    } else if (view instanceof AdmobIconView) {
      recordWatchAdTime(CurrentActivity.current, AdNetwork.Admob);
    } else {
      recordWatchAdTime(CurrentActivity.current, AdNetwork.None);
    }

    if (this.container == null) {
      if (CurrentActivity.current != null) {
        this.container = new FrameLayout(CurrentActivity.current);
      }
    }
    if (this.container != null) {
      // The new view replaces whatever ad the container showed before.
      this.container.removeAllViews();
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      this.container.addView(view, layoutParams);
    }
  }

  public void recordWatchAdTime(Context context, AdNetwork network) {
    PreferenceUtil.putLong(context, "nativeadicon_watchadloading_lasttime" + network.curString(), System.currentTimeMillis());
  }

  /**
   * @return 是否有已加载且加载时间未过期的广告
   */
  public boolean hasLoadedAd() {
    try {

      boolean loaded = (facebookView != null && facebookView.hasAd()) || (admobView != null && admobView.hasAd());

      // A loaded ad older than the one-minute window counts as absent, so requestAd can replace
      // it.
      if (loaded && isLoadTimeExpired()) {
        return false;
      }

      return loaded;
    } catch (Throwable t) {
      return false;
    }
  }

  @Override
  public void onAdFailedToLoad(String errcode, AdBaseView view) {
    loading = false;
    // Failure clears loading first so the next network can start.
    tryNextNetwork();
  }

  @Override
  public void onIconTextChanged(View view, String text) {
    if (iconTextListener != null) {
      iconTextListener.onIconTextChanged(view, text);
    }
  }

  public void clearLoading(Context context) {
    loading = false;
  }

  public boolean isWatchAdExpired(Context mContext, AdNetwork network) {
    long last = PreferenceUtil.getLong(mContext, "nativeadicon_watchadloading_lasttime" + network.curString(), 0);
    // Six-minute window: a Facebook load five minutes ago still blocks, one seven minutes ago does
    // not.
    if (System.currentTimeMillis() - last > 6 * 60 * 1000) {
      return true;
    }

    return false;
  }

  public String getIconTitle() {
    // A non-empty Facebook title wins over Admob's; the result is an empty string when neither has
    // one.
    if (facebookView != null && facebookView.getIconTitle() != null && facebookView.getIconTitle().length() > 0) {
      return facebookView.getIconTitle();
    }

    if (admobView != null && admobView.getIconTitle() != null && admobView.getIconTitle().length() > 0) {
      return admobView.getIconTitle();
    }

    return "";
  }

  public FrameLayout getIconContainer(Activity activity) {
    try {
      if (container != null) {
        if (currentView != null) {
          // Rebinding refreshes the current ad into its views before the container is shown again.
          currentView.bindAd();
        }
        // Detaching from the old parent lets the caller add the container to a new layout.
        if (container.getParent() != null) {
          ((ViewGroup) container.getParent()).removeView(container);
        }
      } else {
        container = new FrameLayout(activity);
      }
      return container;
    } catch (Throwable t) {

    }

    // Null only when something above throws.
    return null;
  }

  public void saveLoadTime(long time) {
    PreferenceUtil.putLong(CurrentActivity.current, loadTimeKey, time);
  }
}
