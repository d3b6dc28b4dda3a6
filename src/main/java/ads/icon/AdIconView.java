/*
 * Adds an icon title to the base ad view: setIconTitle stores the text, which starts as an empty
 * string, and passes it with the given view to an optional IconTextListener.
 */
package ads.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ads.AdBaseView;

/**
 * 图标广告基础View
 */
public abstract class AdIconView extends AdBaseView {

  protected IconTextListener iconTextListener;
  private String iconTitle = "";

  public AdIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setIconTitle(View view, String text) {
    iconTitle = text;
    if (iconTextListener != null) {
      iconTextListener.onIconTextChanged(view, text);
    }
  }

  public String getIconTitle() {
    return iconTitle;
  }

  public void setIconTextListener(IconTextListener listener) {
    this.iconTextListener = listener;
  }
}
