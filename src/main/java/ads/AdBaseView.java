/*
 * Base frame view for one native ad: subclasses inflate their layout into it, start a load, and
 * fill it in bindAd, while the loaded flag tracks whether the current ad has been bound. Network
 * callbacks in subclasses go through the notify methods, which forward to a single AdEventListener
 * and always pass this view as the source; notifyAdLoaded binds first if the subclass has not.
 */
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norvedex.commonlib.util.PreferenceUtil;

/**
 * 广告基础View
 */
public abstract class AdBaseView extends FrameLayout {

  /**
   * Preference key shared by every instance; recordLoadTime overwrites it with the current time in
   * milliseconds.
   */
  public static String LOAD_TIME_KEY = "NATIVELOADTIME";

  protected View rootView;
  public boolean dirty = false;
  public int requestCount = 0;

  protected AdEventListener listener;

  protected boolean loaded = false;

  public AdBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  protected void inflateLayout(int layoutId) {
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService
        (Context.LAYOUT_INFLATER_SERVICE);
    // Attaching to this view makes the returned rootView this frame itself, with the inflated
    // layout as its children.
    rootView = inflater.inflate(layoutId, this, true);
  }

  public void recordLoadTime() {
    PreferenceUtil.putLong(this.getContext(), LOAD_TIME_KEY, System.currentTimeMillis());
  }

  protected void startLoad() {
    loaded = false;
  }

  /**
   * 绑定广告数据
   */
  public void bindAd(){
    loaded = true;
  }

  protected void clearLoaded(String errcode) {
    loaded = false;
  }

  /**
   * 通知广告加载失败
   */
  protected void notifyAdFailed(String errcode, final AdBaseView view){
    if(listener != null){
      listener.onAdFailedToLoad(errcode, this);
    }
  }

  /**
   * 事件处理
   */
  public void setAdListener(AdEventListener listener) {
    this.listener = listener;
  }

  protected void notifyAdClosed(AdBaseView view) {
    if(listener != null){
      listener.onAdClosed(this);
    }
  }

  protected void notifyAdLoaded(AdBaseView view) {
    if (!loaded) {
      //当没有执行bindAd的时候，执行
      bindAd();
    }

    if(listener != null){
      listener.onAdLoaded(this);
    }
  }

  protected void notifyAdClicked(AdBaseView view) {
    if(listener != null){
      listener.onAdClicked(this);
    }
  }


}
