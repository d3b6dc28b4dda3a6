/*
 * Draws a slider and turns horizontal touches into a stepped value. Touches go through
 * onTouchEvent to moveTo, which maps x to a value with valueAt, stores it and reports it to both
 * listeners when it changes. onDraw maps the value back to x with xOf. Both mappings use the same
 * track, inset by the thumb radius at each end, and the same clamp, which accepts a range given in
 * either order.
 */
package com.norvedex.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider over a value range with a step: a base line across the track and a second
 * line from the centre value to the thumb. Dragging reports the value and its fraction of the
 * range, (value - min) / (max - min), to the listeners; setValue and the range setters report
 * nothing.
 */
public class TwoLineSeekBar extends View {

    /**
     * Callers name the start callback onSeekStart or onSeekStarted; both are called.
     */
    public interface OnSeekChangeListener {
        default void onSeekStart() {
        }

        default void onSeekStarted() {
        }

        void onSeekChanged(float value, float percent);

        void onSeekStopped(float value, float percent);

        default void onSeekReset() {
        }
    }

    /**
     * Listener that also gets the bar. The start call goes out under both names callers use:
     * onSeekStart and onSeekStarted.
     */
    public interface OnSeekChangeListenerNew {
        default void onSeekStart(TwoLineSeekBar bar) {
        }

        default void onSeekStarted(TwoLineSeekBar bar) {
        }

        void onSeekChanged(TwoLineSeekBar bar, float value, float percent);

        void onSeekStopped(TwoLineSeekBar bar, float value, float percent);
    }

    private float minValue = 0;
    private float maxValue = 100;
    /**
     * Value the coloured line starts from. It is clamped when drawing and on reset, not when it is
     * set.
     */
    private float centerValue = 0;
    /**
     * Values snap to start + k * step, and a step of 0 or less turns snapping off.
     */
    private float step = 1;
    private float value = 0;

    private OnSeekChangeListener listener;
    private OnSeekChangeListenerNew listenerNew;

    private final Paint baseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 8 dp in pixels. It is also the inset of the track from each side, so the thumb circle stays
     * inside the view.
     */
    private final float thumbRadius;

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        baseLinePaint.setColor(Color.GRAY);
        baseLinePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setOnSeekChangeListenerNew(OnSeekChangeListenerNew listener) {
        this.listenerNew = listener;
    }

    /**
     * Range from start to end, the value the second line starts from, and the step values snap to.
     * The value is kept inside the new range.
     */
    public void setValueRange(float start, float end, float center, float step) {
        this.minValue = start;
        this.maxValue = end;
        this.centerValue = center;
        this.step = step;
        // start may be above end, because clamp orders the bounds: a range of 100..0 turns a value
        // of 150 into 100.
        this.value = clamp(value);
        invalidate();
    }

    public void setRange(float start, float end, float center, float step) {
        setValueRange(start, end, center, step);
    }

    public void setSeekLength(float start, float end, float center, float step) {
        setValueRange(start, end, center, step);
    }

    public void setSeekRange(float start, float end, float center, float step) {
        setValueRange(start, end, center, step);
    }

    public void setup(float start, float end, float center, float step) {
        setValueRange(start, end, center, step);
    }

    public void configure(float start, float end, float center, float step) {
        setValueRange(start, end, center, step);
    }

    public void setValue(float value) {
        this.value = clamp(value);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /**
     * Puts the thumb back on the centre value and tells the listener.
     */
    public void reset() {
        // Only the first listener kind is told, since OnSeekChangeListenerNew has no reset call.
        value = clamp(centerValue);
        invalidate();
        if (listener != null) {
            listener.onSeekReset();
        }
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setLineColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setLineColor(Color.parseColor(color));
    }

    public void setBaseLineColor(int color) {
        // A shader left by setGradientColors would paint over the plain color, so it is dropped
        // first.
        baseLinePaint.setShader(null);
        baseLinePaint.setColor(color);
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setLineWidth(int width) {
        // The width is in pixels, unlike the 2 dp the constructor sets.
        baseLinePaint.setStrokeWidth(width);
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * The base line is painted with a gradient of the colors (at the positions, or evenly when
     * null) over the given width.
     */
    public void setGradientColors(int width, int[] colors, float[] positions) {
        // The gradient starts where the base line starts, and CLAMP repeats the end colors beyond
        // the given width.
        baseLinePaint.setShader(new LinearGradient(thumbRadius, 0, thumbRadius + width, 0, colors, positions, Shader.TileMode.CLAMP));
        invalidate();
    }

    private float clamp(float v) {
        float low = Math.min(minValue, maxValue);
        float high = Math.max(minValue, maxValue);
        return Math.max(low, Math.min(high, v));
    }

    private float percentOf(float v) {
        // An empty range gives 0 instead of dividing by zero. Example: value 25 gives 0.25 over
        // 0..100 and (25 - 100) / (0 - 100) = 0.75 over 100..0.
        return maxValue == minValue ? 0 : (v - minValue) / (maxValue - minValue);
    }

    private float xOf(float v) {
        return thumbRadius + percentOf(v) * (getWidth() - 2 * thumbRadius);
    }

    /**
     * The value under x, snapped to the step counted from the range start.
     */
    private float valueAt(float x) {
        float track = getWidth() - 2 * thumbRadius;
        // Before layout the track can be 0 or less, and the value then falls to the start. An x
        // left of the track gives a negative ratio, which clamp catches.
        float ratio = track <= 0 ? 0 : (x - thumbRadius) / track;
        float v = minValue + ratio * (maxValue - minValue);
        if (step > 0) {
            // Example: range 0..100 with step 5 and ratio 0.43 gives 43. Then 43 / 5 = 8.6 rounds
            // to 9, so the value is 45.
            v = minValue + Math.round((v - minValue) / step) * step;
        }
        return clamp(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar does not take the touch, so it goes on to the views below.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture over once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onSeekStart();
                    listener.onSeekStarted();
                }
                if (listenerNew != null) {
                    listenerNew.onSeekStart(this);
                    listenerNew.onSeekStarted(this);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is applied before the stop report, so the reported value and
                // percent match where the finger left.
                moveTo(event.getX());
                float percent = percentOf(value);
                if (listener != null) {
                    listener.onSeekStopped(value, percent);
                }
                if (listenerNew != null) {
                    listenerNew.onSeekStopped(this, value, percent);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float v = valueAt(x);
        // Moves inside one step give the same snapped value and are not reported.
        if (v == value) {
            return;
        }
        value = v;
        invalidate();
        float percent = percentOf(value);
        if (listener != null) {
            listener.onSeekChanged(value, percent);
        }
        if (listenerNew != null) {
            listenerNew.onSeekChanged(this, value, percent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to three thumb radii (24 dp) unless the parent's spec fixes it. The
        // width takes what the parent offers.
        int height = resolveSize((int) (thumbRadius * 3), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, baseLinePaint);
        float thumbX = xOf(value);
        // The second line runs from the clamped centre to the thumb, on either side of the centre
        // depending on the value.
        canvas.drawLine(xOf(clamp(centerValue)), cy, thumbX, cy, linePaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }
}
