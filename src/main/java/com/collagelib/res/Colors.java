package com.collagelib.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's color resources under the names its callers use. */
public final class Colors {
    public static final int bgcolor = R.color.bgcolor;
    public static final int collage_bgcolor = R.color.collage_bgcolor;
    public static final int title_gray = R.color.title_gray;
}
