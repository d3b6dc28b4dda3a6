/*
 * Re-exports ten id values from the app's generated R.id under the same names, each constant
 * copied from its R field.
 */
package photo.selector.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's id resources under the names its callers use. */
public final class ViewIds {
    public static final int btn_choose = R.id.btn_choose;
    public static final int btn_title = R.id.btn_title;
    public static final int image_pre = R.id.image_pre;
    public static final int img_accept = R.id.img_accept;
    public static final int img_title = R.id.img_title;
    public static final int layout_accept = R.id.layout_accept;
    public static final int layout_pre = R.id.layout_pre;
    public static final int next_btn = R.id.next_btn;
    public static final int next_text = R.id.next_text;
    public static final int tx_tip = R.id.tx_tip;
}
