package photo.selector.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's string resources under the names its callers use. */
public final class Strings {
    public static final int album_choose = R.string.album_choose;
}
