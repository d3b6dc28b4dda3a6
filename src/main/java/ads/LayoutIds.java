package ads;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's layout resources under the names its callers use. */
public final class LayoutIds {
    public static final int view_nativead_admob_icon = R.layout.view_nativead_admob_icon;
    public static final int view_nativead_icon = R.layout.view_nativead_icon;
}
