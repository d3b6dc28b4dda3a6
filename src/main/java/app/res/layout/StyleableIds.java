/*
 * Copies the AdjustItemView styleable array and its attribute indices from R. The int[] is what a
 * view passes to obtainStyledAttributes.
 */
package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's styleable resources under the names its callers use. */
public final class StyleableIds {
    public static final int[] AdjustItemView = R.styleable.AdjustItemView;
    /**
     * The index constants are positions in the TypedArray obtained with AdjustItemView, not
     * resource ids.
     */
    public static final int AdjustItemView_itemText = R.styleable.AdjustItemView_itemText;
    public static final int AdjustItemView_itemText2 = R.styleable.AdjustItemView_itemText2;
    public static final int AdjustItemView_itemTextStr = R.styleable.AdjustItemView_itemTextStr;
    public static final int AdjustItemView_itemTextStr2 = R.styleable.AdjustItemView_itemTextStr2;
}
