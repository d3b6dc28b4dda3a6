package app.collage.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's bool resources under the names its callers use. */
public final class BoolRes {
    public static final int collage_darkfont = R.bool.collage_darkfont;
}
