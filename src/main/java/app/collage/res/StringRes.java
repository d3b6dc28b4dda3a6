/*
 * Each constant holds the same int as the generated R.string field it names, so callers reach
 * these collage strings without importing the app's R class.
 */
package app.collage.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's string resources under the names its callers use. */
public final class StringRes {
    public static final int add = R.string.add;
    public static final int draw_new = R.string.draw_new;
    public static final int edit_new = R.string.edit_new;
    public static final int filter_new = R.string.filter_new;
    public static final int grid_new = R.string.grid_new;
    public static final int pkey_imagequilty = R.string.pkey_imagequilty;
    public static final int save_failed_new = R.string.save_failed_new;
    public static final int sticker_new = R.string.sticker_new;
    public static final int text_new = R.string.text_new;
}
