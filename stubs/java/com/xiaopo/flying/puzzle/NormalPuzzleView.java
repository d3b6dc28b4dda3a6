// Stand-in for com.xiaopo.flying.puzzle.NormalPuzzleView (puzzle library, not on Maven Central), written from the app's
// calls: the collage editor's puzzle view: each photo fills its area, cropped.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;

public class NormalPuzzleView extends PuzzleView {
    public NormalPuzzleView(Context context) {
        this(context, null);
    }

    public NormalPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
