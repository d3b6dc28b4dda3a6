package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's drawable resources under the names its callers use. */
public final class GradientFilterInfo {
    public static final int lorigin = R.drawable.lorigin;
}
