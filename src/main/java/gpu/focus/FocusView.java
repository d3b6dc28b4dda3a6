package gpu.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The guide over a focus-blurred picture: a circle (focus type 0) or a straight band (type 1).
 * One finger drags it; two fingers pinch its size and, for the band, turn it. Each change goes to
 * the listener in this view's pixels, origin top left: the circle as centre {x, y} and radius, the
 * band as {x, y, angle in radians} of its middle line and half its width.
 */
public class FocusView extends View {

    public interface OnImageFocusListener {
        void onCircleFocusMoved(float[] center, float radius);

        void onLinearFocusMoved(float[] start, float length);
    }

    public static final int FOCUS_CIRCLE = 0;
    public static final int FOCUS_LINEAR = 1;

    private OnImageFocusListener listener;
    private int focusType = FOCUS_CIRCLE;
    private boolean displayFocus;

    private final float[] circle = new float[3];
    private final float[] linear = new float[4];
    private final float minSize;

    private float lastX, lastY, lastDistance, lastAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minSize = 10 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
    }

    public void setOnImageFocusListener(OnImageFocusListener listener) {
        this.listener = listener;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
        invalidate();
    }

    public void setDisplayFocus(boolean displayFocus) {
        this.displayFocus = displayFocus;
        invalidate();
    }

    /**
     * A circle in the middle of a width x height area, its radius a quarter of the shorter side.
     */
    public void initCircle(int width, int height) {
        circle[0] = width / 2f;
        circle[1] = height / 2f;
        circle[2] = Math.min(width, height) / 4f;
        invalidate();
    }

    public float[] getCircle() {
        return circle.clone();
    }

    /**
     * A level band through the middle of a width x height area, half as wide as a quarter of the
     * shorter side; returns {x, y, angle, half width}.
     */
    public float[] initLinear(int width, int height) {
        linear[0] = width / 2f;
        linear[1] = height / 2f;
        linear[2] = 0;
        linear[3] = Math.min(width, height) / 8f;
        invalidate();
        return linear.clone();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] shape = focusType == FOCUS_CIRCLE ? circle : linear;
        int sizeIndex = focusType == FOCUS_CIRCLE ? 2 : 3;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                remember(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = midX(event, -1);
                float y = midY(event, -1);
                shape[0] = Math.max(0, Math.min(getWidth(), shape[0] + x - lastX));
                shape[1] = Math.max(0, Math.min(getHeight(), shape[1] + y - lastY));
                if (event.getPointerCount() > 1 && lastDistance > 0) {
                    float distance = distance(event);
                    shape[sizeIndex] = Math.max(minSize, shape[sizeIndex] * distance / lastDistance);
                    if (focusType == FOCUS_LINEAR) {
                        shape[2] += angle(event) - lastAngle;
                    }
                }
                remember(event, -1);
                notifyMoved();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void notifyMoved() {
        if (listener == null) {
            return;
        }
        if (focusType == FOCUS_CIRCLE) {
            listener.onCircleFocusMoved(new float[]{circle[0], circle[1]}, circle[2]);
        } else {
            listener.onLinearFocusMoved(new float[]{linear[0], linear[1], linear[2]}, linear[3]);
        }
    }

    /**
     * Takes the current fingers, leaving out the one at skip (a finger going up), as the reference
     * for the next move.
     */
    private void remember(MotionEvent event, int skip) {
        lastX = midX(event, skip);
        lastY = midY(event, skip);
        int first = skip == 0 ? 1 : 0;
        int second = skip == 0 || skip == 1 ? 2 : 1;
        if (event.getPointerCount() > second) {
            lastDistance = (float) Math.hypot(event.getX(second) - event.getX(first), event.getY(second) - event.getY(first));
            lastAngle = (float) Math.atan2(event.getY(second) - event.getY(first), event.getX(second) - event.getX(first));
        } else {
            lastDistance = 0;
        }
    }

    private static float midX(MotionEvent event, int skip) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += event.getX(i);
                count++;
            }
        }
        return sum / count;
    }

    private static float midY(MotionEvent event, int skip) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += event.getY(i);
                count++;
            }
        }
        return sum / count;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!displayFocus) {
            return;
        }
        if (focusType == FOCUS_CIRCLE) {
            canvas.drawCircle(circle[0], circle[1], circle[2], paint);
        } else {
            float reach = (float) Math.hypot(getWidth(), getHeight());
            float cos = (float) Math.cos(linear[2]);
            float sin = (float) Math.sin(linear[2]);
            for (int side = -1; side <= 1; side += 2) {
                float px = linear[0] - sin * linear[3] * side;
                float py = linear[1] + cos * linear[3] * side;
                canvas.drawLine(px - cos * reach, py - sin * reach, px + cos * reach, py + sin * reach, paint);
            }
        }
    }
}
