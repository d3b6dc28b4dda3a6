package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's string resources under the names its callers use. */
public final class StringIds {
    public static final int fit = R.string.fit;
    public static final int original = R.string.original;
}
