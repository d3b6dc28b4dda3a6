// Stand-in for the doodle library cn.hzw.doodle (not served): the drawing view that its caller
// (RecropDrawingHandleView) uses. A finger stroke draws over the view's background with the
// current pen and size (the eraser clears earlier strokes); canUndo()/canRedo() tell whether
// undo/redo is possible, undo() undoes one stroke and redo(step) redoes up to step strokes.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.hzw.doodle.core.IDoodlePen;

import java.util.ArrayList;

public class DoodleView extends View {
    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final ArrayList<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private float size;
    private boolean needShowSize;
    private final Paint sizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = 10 * context.getResources().getDisplayMetrics().density;
        sizePaint.setStyle(Paint.Style.STROKE);
        sizePaint.setColor(Color.GRAY);
    }

    public void setSize(float size) {
        this.size = size;
        invalidate();
    }

    public float getSize() {
        return size;
    }

    public void setNeedShowSize(boolean needShowSize) {
        this.needShowSize = needShowSize;
        invalidate();
    }

    public IDoodlePen getPen() {
        return pen;
    }

    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    /** Whether there is a stroke to undo. */
    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    /** Whether there is an undone stroke to redo. */
    public boolean canRedo() {
        return !undone.isEmpty();
    }

    /** Undoes the last stroke. */
    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /** Redoes up to step undone strokes. */
    public void redo(int step) {
        for (int i = 0; i < step && !undone.isEmpty(); i++) {
            strokes.add(undone.remove(undone.size() - 1));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke();
                current.paint.setStyle(Paint.Style.STROKE);
                current.paint.setStrokeCap(Paint.Cap.ROUND);
                current.paint.setStrokeJoin(Paint.Join.ROUND);
                current.paint.setStrokeWidth(size);
                if (pen == DoodlePen.ERASER_New) {
                    current.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                } else {
                    current.paint.setColor(Color.RED);
                }
                current.path.moveTo(x, y);
                current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(x, y);
                    strokes.add(current);
                    undone.clear();
                    current = null;
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The strokes go on a layer of their own, so the eraser clears strokes, not the background.
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
        canvas.restoreToCount(layer);
        if (needShowSize) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2, sizePaint);
        }
    }
}
