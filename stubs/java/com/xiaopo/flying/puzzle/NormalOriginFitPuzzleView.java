// Stand-in for com.xiaopo.flying.puzzle.NormalOriginFitPuzzleView (puzzle library, not on Maven Central), written from the app's
// calls: the single-photo editor's puzzle view: each photo is shown whole inside its area, the background around it.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;

public class NormalOriginFitPuzzleView extends PuzzleView {
    public NormalOriginFitPuzzleView(Context context) {
        this(context, null);
    }

    public NormalOriginFitPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
