package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's color resources under the names its callers use. */
public final class ColorIds {
    public static final int bgcolor = R.color.bgcolor;
    public static final int bgcolor_gray_depth = R.color.bgcolor_gray_depth;
}
