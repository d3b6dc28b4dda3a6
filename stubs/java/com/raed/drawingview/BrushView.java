// Stand-in for com.raed.drawingview.BrushView (DrawingView library, not on Maven Central), written from the
// app's calls: a preview of the DrawingView's selected brush, size and colour, drawn as a wave across the view.
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.raed.drawingview.brushes.Brush;
import com.raed.drawingview.brushes.BrushSettings;

public class BrushView extends View {
    private DrawingView drawingView;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        drawingView.getBrushSettings().setOnChangeListener(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawingView == null || getWidth() == 0 || getHeight() == 0) return;
        BrushSettings settings = drawingView.getBrushSettings();
        int index = settings.getSelectedBrush();
        Brush brush = Brush.get(index == Brush.ERASER ? Brush.PEN : index);
        int color = index == Brush.ERASER ? Color.LTGRAY : settings.getColor();
        float width = Math.min(brush.width(settings.getSelectedBrushSize(), getResources().getDisplayMetrics().density), getHeight() * 0.6f);
        int n = 24;
        float[] pts = new float[2 * n];
        float margin = width / 2, span = getWidth() - 2 * margin, amp = (getHeight() - width) / 4;
        for (int i = 0; i < n; i++) {
            pts[2 * i] = margin + span * i / (n - 1);
            pts[2 * i + 1] = getHeight() / 2f + amp * (float) Math.sin(2 * Math.PI * i / (n - 1));
        }
        brush.draw(canvas, pts, n, color, width, 1);
    }
}
