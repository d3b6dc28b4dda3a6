package photo.selector.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's layout resources under the names its callers use. */
public final class Layouts {
    public static final int view_photo_action_bar = R.layout.view_photo_action_bar;
}
