package app.collage.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's color resources under the names its callers use. */
public final class ColorRes {
    public static final int collage_bgcolor = R.color.collage_bgcolor;
}
