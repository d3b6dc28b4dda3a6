package com.norvedex.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The seek bar as the layouts place it; all behaviour is TwoLineSeekBar's.
 */
public class NormalTwoLineSeekBar extends TwoLineSeekBar {

    public NormalTwoLineSeekBar(Context context) {
        super(context);
    }

    public NormalTwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalTwoLineSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
