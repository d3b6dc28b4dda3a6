package app.base.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's string resources under the names its callers use. */
public final class StringIds {
    public static final int bg_new = R.string.bg_new;
    public static final int border_new = R.string.border_new;
    public static final int layout_new = R.string.layout_new;
    public static final int ratio_new = R.string.ratio_new;
}
