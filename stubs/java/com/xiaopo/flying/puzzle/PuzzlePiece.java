// Stand-in for com.xiaopo.flying.puzzle.PuzzlePiece (puzzle library, not on Maven Central), written from the
// app's calls: one photo of a collage, with its index (order of adding), the area it sits in, and its
// rotation/flip, drawn centred and scaled into its area.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class PuzzlePiece {
    final int index;
    int position;
    volatile Bitmap bitmap;
    /** Rotations and flips, about the bitmap centre. */
    final Matrix transform = new Matrix();
    /** Where the piece was drawn when the running animation started. */
    RectF from;

    PuzzlePiece(Bitmap bitmap, int index, int position) {
        this.bitmap = bitmap;
        this.index = index;
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Maps the bitmap into area: centred, turned, and scaled to fill it (fit=false) or to fit inside it (fit=true). */
    Matrix matrixFor(RectF area, boolean fit) {
        Matrix m = new Matrix();
        m.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postConcat(transform);
        RectF b = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(b);
        float sx = area.width() / b.width(), sy = area.height() / b.height();
        float s = fit ? Math.min(sx, sy) : Math.max(sx, sy);
        m.postScale(s, s);
        m.postTranslate(area.centerX(), area.centerY());
        return m;
    }
}
