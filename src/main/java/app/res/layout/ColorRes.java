package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's color resources under the names its callers use. */
public final class ColorRes {
    public static final int bgcolor = R.color.bgcolor;
    public static final int ios7_gray = R.color.ios7_gray;
}
