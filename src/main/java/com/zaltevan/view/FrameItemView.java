package com.zaltevan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import editor.overlay.ImageItem;

/**
 * One colour of the drawing toolbar's colour row: a dot of the item's colour, ringed when selected.
 */
public class FrameItemView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageItem frameItemInfo;

    public FrameItemView(Context context) {
        super(context);
    }

    public ImageItem getFrameItemInfo() {
        return frameItemInfo;
    }

    public void setFrameItemInfo(ImageItem item) {
        this.frameItemInfo = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(frameItemInfo.fallbackColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.6f, paint);
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.85f, paint);
        }
    }
}
