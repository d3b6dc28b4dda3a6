// Stand-in for com.xiaopo.flying.puzzle.SquarePuzzleView (puzzle library, not on Maven Central), written from
// the app's calls: a puzzle view that keeps itself square (used for layout thumbnails); photos fill their areas.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePuzzleView extends PuzzleView {
    public SquarePuzzleView(Context context) {
        this(context, null);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = (w == 0 || h == 0) ? Math.max(w, h) : Math.min(w, h);
        setMeasuredDimension(side, side);
    }
}
