/*
 * Callback that receives an icon ad's title text and its view, which may be null.
 */
package ads.icon;

import android.view.View;

/**
 * 图标文本变化回调
 */
public interface IconTextListener {

  void onIconTextChanged(View view, String text);
}
