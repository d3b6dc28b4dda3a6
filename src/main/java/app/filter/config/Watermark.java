package app.filter.config;

import android.graphics.PointF;

/**
 * The watermark FilterConfig appends to every config while instance is set: its rectangle, from
 * start to end, in image fractions.
 */
public class Watermark {
    public static Watermark instance;

    private final PointF start;
    private final PointF end;

    public Watermark(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public static Watermark getInstance() {
        return instance;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }
}
