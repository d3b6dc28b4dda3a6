package com.collagelib.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's layout resources under the names its callers use. */
public final class Layouts {
    public static final int activity_piclayout_store = R.layout.activity_piclayout_store;
    public static final int activity_singlephotoselector = R.layout.activity_singlephotoselector;
    public static final int view_store_font_item = R.layout.view_store_font_item;
}
