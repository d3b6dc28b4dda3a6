package app.base.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's drawable resources under the names its callers use. */
public final class DrawableIds {
    public static final int icon_store_more = R.drawable.icon_store_more;
}
