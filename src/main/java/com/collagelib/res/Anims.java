package com.collagelib.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's anim resources under the names its callers use. */
public final class Anims {
    public static final int fragment_album_pop_in = R.anim.fragment_album_pop_in;
    public static final int fragment_album_pop_out = R.anim.fragment_album_pop_out;
}
