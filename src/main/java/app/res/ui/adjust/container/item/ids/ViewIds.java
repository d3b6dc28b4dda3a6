/*
 * Re-exports twelve view ids from R, each ending in ItemView, under the same names so callers in
 * other packages can use them without importing R.
 */
package app.res.ui.adjust.container.item.ids;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's id resources under the names its callers use. */
public final class ViewIds {
    /**
     * The fields are listed alphabetically; the order implies nothing about the order of the views
     * in any layout.
     */
    public static final int blueItemView = R.id.blueItemView;
    public static final int blueshiftItemView = R.id.blueshiftItemView;
    public static final int darkItemView = R.id.darkItemView;
    public static final int gammaItemView = R.id.gammaItemView;
    public static final int greenItemView = R.id.greenItemView;
    public static final int greenshiftItemView = R.id.greenshiftItemView;
    public static final int hueItemView = R.id.hueItemView;
    public static final int lightItemView = R.id.lightItemView;
    public static final int luminaceItemView = R.id.luminaceItemView;
    public static final int redItemView = R.id.redItemView;
    public static final int redshiftItemView = R.id.redshiftItemView;
    public static final int saturationItemView = R.id.saturationItemView;
}
