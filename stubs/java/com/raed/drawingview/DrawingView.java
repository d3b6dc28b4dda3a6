// Stand-in for com.raed.drawingview.DrawingView (DrawingView library, not on Maven Central), written from the
// app's calls: freehand drawing with five brushes while the view is selected, undo and redo of whole strokes,
// and drawOn(Canvas), which draws the strokes onto a canvas of any size, scaled from the view's size.
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.raed.drawingview.brushes.Brush;
import com.raed.drawingview.brushes.BrushSettings;

import java.util.ArrayList;
import java.util.Arrays;

public class DrawingView extends View {

    public interface OnDrawListener {
        /** A stroke was finished. */
        void onDraw();
    }

    private static class Stroke {
        final int brush, color;
        final float width;
        final long seed;
        float[] pts = new float[64];
        int n;

        Stroke(int brush, int color, float width, long seed) {
            this.brush = brush;
            this.color = color;
            this.width = width;
            this.seed = seed;
        }

        void add(float x, float y) {
            if (2 * n + 2 > pts.length) pts = Arrays.copyOf(pts, pts.length * 2);
            pts[2 * n] = x;
            pts[2 * n + 1] = y;
            n++;
        }

        void draw(Canvas canvas) {
            Brush.get(brush).draw(canvas, pts, n, color, width, seed);
        }
    }

    private final BrushSettings brushSettings = new BrushSettings();
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final ArrayList<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private boolean undoAndRedoEnable;
    private OnDrawListener onDrawListener;

    public DrawingView(Context context) {
        super(context);
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedoEnable = enable;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    public void undo() {
        if (isUndoStackEmpty()) return;
        undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
    }

    public void redo() {
        if (isRedoStackEmpty()) return;
        strokes.add(undone.remove(undone.size() - 1));
        invalidate();
    }

    public boolean isUndoStackEmpty() {
        return !undoAndRedoEnable || strokes.isEmpty();
    }

    public boolean isRedoStackEmpty() {
        return !undoAndRedoEnable || undone.isEmpty();
    }

    /** Draws the strokes onto canvas, stretched from this view's size to the canvas size. */
    public void drawOn(Canvas canvas) {
        int save = canvas.saveLayer(null, null);
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale(canvas.getWidth() / (float) getWidth(), canvas.getHeight() / (float) getHeight());
        }
        for (Stroke stroke : strokes) stroke.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // a layer of its own, so the eraser clears only the drawing and not what lies under the view
        int save = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes) stroke.draw(canvas);
        if (current != null) current.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** Draws only while selected; otherwise touches go to the views underneath. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSelected()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int brush = brushSettings.getSelectedBrush();
                float width = Brush.get(brush).width(brushSettings.getSelectedBrushSize(), getResources().getDisplayMetrics().density);
                current = new Stroke(brush, brushSettings.getColor(), width, System.nanoTime());
                current.add(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) break;
                for (int i = 0; i < event.getHistorySize(); i++) current.add(event.getHistoricalX(i), event.getHistoricalY(i));
                current.add(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) break;
                strokes.add(current);
                undone.clear();
                current = null;
                if (onDrawListener != null) onDrawListener.onDraw();
                break;
        }
        invalidate();
        return true;
    }
}
