package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's drawable resources under the names its callers use. */
public final class DrawableIds {
    public static final int icon_new_rectratio = R.drawable.icon_new_rectratio;
    public static final int icon_new_squareratio = R.drawable.icon_new_squareratio;
    public static final int icon_store_more = R.drawable.icon_store_more;
}
