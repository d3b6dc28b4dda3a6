package lib.ui.view.button.anim.res.attr;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's styleable resources under the names its callers use. */
public final class StyleableIds {
    public static final int[] AnimateButton = R.styleable.AnimateButton;
}
