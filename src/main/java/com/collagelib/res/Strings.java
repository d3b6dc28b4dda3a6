package com.collagelib.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's string resources under the names its callers use. */
public final class Strings {
    public static final int LIGHT_LEAK = R.string.LIGHT_LEAK;
    public static final int album_choose = R.string.album_choose;
    public static final int bg_new = R.string.bg_new;
    public static final int filter = R.string.filter;
    public static final int font_new = R.string.font_new;
    public static final int sticker_new = R.string.sticker_new;
}
