// Stand-in for the brushes of the DrawingView library (com.raed.drawingview.brushes, not on Maven Central),
// written from the app's calls: the five brushes by index (pen 0, pencil 1, calligraphy 2, air brush 3,
// eraser 4), each drawing a stroke (a list of points) with a colour and a width.
package com.raed.drawingview.brushes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

public abstract class Brush {
    public static final int PEN = 0, PENCIL = 1, CALLIGRAPHY = 2, AIR_BRUSH = 3, ERASER = 4;

    private static final Brush[] BRUSHES = {
            new Line(1, 40, 255, false), new Line(1, 12, 150, false), new Calligraphy(), new AirBrush(), new Line(4, 60, 255, true)};

    public static Brush get(int index) {
        return BRUSHES[index];
    }

    private final float minDp, maxDp;

    Brush(float minDp, float maxDp) {
        this.minDp = minDp;
        this.maxDp = maxDp;
    }

    /** Stroke width in px for a size of 0..1. */
    public float width(float size, float density) {
        return (minDp + size * (maxDp - minDp)) * density;
    }

    /** pts holds n points as x,y pairs; seed makes the air brush spray the same dots on every redraw. */
    public abstract void draw(Canvas canvas, float[] pts, int n, int color, float width, long seed);

    static Path smoothPath(float[] pts, int n) {
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < n; i++) {
            float px = pts[2 * i - 2], py = pts[2 * i - 1];
            path.quadTo(px, py, (px + pts[2 * i]) / 2, (py + pts[2 * i + 1]) / 2);
        }
        path.lineTo(pts[2 * n - 2], pts[2 * n - 1]);
        return path;
    }

    /** Round line; pen (opaque), pencil (thin, translucent) and eraser (clears the drawing). */
    static class Line extends Brush {
        private final int alpha;
        private final boolean erase;

        Line(float minDp, float maxDp, int alpha, boolean erase) {
            super(minDp, maxDp);
            this.alpha = alpha;
            this.erase = erase;
        }

        @Override
        public void draw(Canvas canvas, float[] pts, int n, int color, float width, long seed) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * alpha / 255);
            if (erase) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (n == 1) {
                canvas.drawCircle(pts[0], pts[1], width / 2, paint);
                return;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            canvas.drawPath(smoothPath(pts, n), paint);
        }
    }

    /** Flat nib held at 45 degrees: thick or thin depending on the stroke's direction. */
    static class Calligraphy extends Brush {
        Calligraphy() {
            super(2, 50);
        }

        @Override
        public void draw(Canvas canvas, float[] pts, int n, int color, float width, long seed) {
            float dx = width / 2 * 0.7071f, dy = -width / 2 * 0.7071f;
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                int j = Math.max(0, i - 1);
                float x0 = pts[2 * j], y0 = pts[2 * j + 1], x1 = pts[2 * i], y1 = pts[2 * i + 1];
                path.moveTo(x0 + dx, y0 + dy);
                path.lineTo(x1 + dx, y1 + dy);
                path.lineTo(x1 - dx, y1 - dy);
                path.lineTo(x0 - dx, y0 - dy);
                path.close();
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(1);
            canvas.drawPath(path, paint);
        }
    }

    /** Soft spray: small translucent dots scattered around the stroke, denser where it passes more often. */
    static class AirBrush extends Brush {
        AirBrush() {
            super(10, 100);
        }

        @Override
        public void draw(Canvas canvas, float[] pts, int n, int color, float width, long seed) {
            Random random = new Random(seed);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) / 4);
            float radius = width / 2, dot = Math.max(1, width / 30), step = Math.max(1, width / 4);
            for (int i = 0; i < n; i++) {
                int j = Math.max(0, i - 1);
                float x0 = pts[2 * j], y0 = pts[2 * j + 1], x1 = pts[2 * i], y1 = pts[2 * i + 1];
                int stamps = Math.max(1, (int) (Math.hypot(x1 - x0, y1 - y0) / step));
                for (int s = 1; s <= stamps; s++) {
                    float cx = x0 + (x1 - x0) * s / stamps, cy = y0 + (y1 - y0) * s / stamps;
                    for (int k = 0; k < 12; k++) {
                        double a = random.nextDouble() * 2 * Math.PI, r = radius * Math.sqrt(random.nextDouble());
                        canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), dot, paint);
                    }
                }
            }
        }
    }
}
