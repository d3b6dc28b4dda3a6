/*
 * Keeps an ordered list of layers, each a StickerItem with its rendered bitmap plus centre, scale
 * and rotation, and draws them in list order so later layers sit on top. Touch handling is a small
 * state machine: ACTION_DOWN checks the selected layer's delete and transform handles first, then
 * hit-tests layers from top to bottom. ACTION_MOVE then either drags the layer or scales and
 * rotates it about its centre, and ACTION_UP reports a tap that did not drag. Text layers are
 * restyled through updateStyle and applyFont, which re-read the bitmap from the item. drawTo
 * serves both on-screen drawing and drawing onto a larger canvas.
 */
package com.zaltevan.view.tiezhiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.editor.model.TemplateInfo;
import common.util.screen.ScreenUtil;
import editor.overlay.FontItem;
import editor.overlay.ItemType;
import editor.overlay.StickerItem;
import editor.overlay.TextBitmapLayer;
import editor.overlay.TextStyle;

import java.util.ArrayList;

/**
 * The stickers and texts laid over the collage. A layer is selected by touching it and then moved by
 * dragging; the selected layer shows a delete handle at its top-left corner and a scale-and-rotate
 * handle at its bottom-right corner. Touches that hit no layer pass through to the views below.
 */
public class ComposeHandleView extends View {

    public interface ComposeHandleListener {
        /** A layer was tapped (selected true), or the selection was cleared by a touch elsewhere. */
        void onItemSelected(StickerItem item, boolean selected);

        void onItemTypeChanged(ItemType type);
    }

    /** A placed sticker or text: its picture, centre, scale and rotation (degrees). */
    private static class Layer {
        final StickerItem item;
        Bitmap bitmap;
        /**
         * cx and cy are in view pixels; scale stays 1 and rotation 0 until place() sets a fitting
         * scale.
         */
        float cx, cy, scale = 1f, rotation;

        Layer(StickerItem item) {
            this.item = item;
            this.bitmap = item.getBitmap();
        }

        Matrix matrix() {
            Matrix m = new Matrix();
            // Order matters: move the bitmap's centre to the origin, scale and rotate about it,
            // then move it to (cx, cy). Example: 100x50 bitmap, scale 2, rotation 0, centre
            // (300,200): top-left (0,0) goes to (-50,-25), then (-100,-50), then (200,150).
            m.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            m.postScale(scale, scale);
            m.postRotate(rotation);
            m.postTranslate(cx, cy);
            return m;
        }

        /** The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left. */
        float[] corners() {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            // x,y pairs in this order make corner 0 the top-left and corner 2 the bottom-right,
            // the indices the handles use.
            float[] pts = {0, 0, w, 0, w, h, 0, h};
            matrix().mapPoints(pts);
            return pts;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            // Maps the touch back into bitmap coordinates, so the test follows the rotated box
            // rather than its screen-aligned bounds.
            matrix().invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
        }
    }

    /**
     * NONE: no gesture; MOVE: dragging the selected layer; TRANSFORM: dragging its bottom-right
     * handle.
     */
    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_TRANSFORM = 2;

    private final ArrayList<Layer> layers = new ArrayList<>();
    /**
     * Either null or one of the entries in layers; deleting it through the handle nulls this too.
     */
    private Layer selected;
    private ComposeHandleListener listener;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handles are drawn with this radius but accept touches within 1.5 times it, to be easier to
     * hit.
     */
    private final float handleRadius;
    /**
     * moved turns true only once the finger has gone beyond this distance from the down point, so
     * small jitter still counts as a tap.
     */
    private final int touchSlop;

    private int mode = MODE_NONE;
    private boolean moved;
    private float downX, downY, lastX, lastY;
    /**
     * Snapshot taken when a transform starts; each move is computed from it, not from the previous
     * move, so errors do not pile up.
     */
    private float startDistance, startAngle, startScale, startRotation;

    public ComposeHandleView(Context context) {
        super(context);
        handleRadius = ScreenUtil.dpToPx(context, 12);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setComposeHandleLisener(ComposeHandleListener listener) {
        this.listener = listener;
    }

    /** The text layer added last, or null when there is none. */
    public TextBitmapLayer getNormalTiezhiTextInfo() {
        // Walks from the end, where the most recently added and top-most layer is.
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (layers.get(i).item instanceof TextBitmapLayer) {
                return (TextBitmapLayer) layers.get(i).item;
            }
        }
        return null;
    }

    public TextBitmapLayer getSelectedTextLayer() {
        if (selected != null && selected.item instanceof TextBitmapLayer) {
            return (TextBitmapLayer) selected.item;
        }
        return null;
    }

    public void addTextLayer(TextBitmapLayer textLayer, boolean select) {
        addLayer(new Layer(textLayer), select);
    }

    /** Places the sticker in the middle, selected; a sticker whose image cannot be read is skipped. */
    public void applyTemplate(TemplateInfo info) {
        Layer layer = new Layer(info);
        // Stickers whose bitmap is null are dropped before they reach the list.
        if (layer.bitmap != null) {
            addLayer(layer, true);
        }
    }

    private void addLayer(Layer layer, boolean select) {
        layers.add(layer);
        // Before the first layout the width is 0, so placing would centre at (0,0) with scale 0;
        // onSizeChanged places such layers later.
        if (getWidth() > 0) {
            place(layer);
        }
        if (select) {
            selected = layer;
        }
        invalidate();
    }

    /** A new layer sits in the middle, its longer side half the view's shorter side. */
    private void place(Layer layer) {
        layer.cx = getWidth() / 2f;
        layer.cy = getHeight() / 2f;
        // Example: a 1080x1920 view and a 400x200 bitmap give 1080*0.5/400 = 1.35, so the bitmap
        // shows 540 px wide.
        layer.scale = Math.min(getWidth(), getHeight()) * 0.5f / Math.max(layer.bitmap.getWidth(), layer.bitmap.getHeight());
    }

    /** Layers added before the view had a size are placed once it has one. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing, from width 0, places layers; later size changes keep positions
        // already set or dragged.
        if (oldw == 0) {
            for (Layer layer : layers) {
                place(layer);
            }
        }
    }

    /** Restyles the selected text layer. */
    public void updateStyle(TextStyle style) {
        TextBitmapLayer text = getSelectedTextLayer();
        if (text != null) {
            text.setStyle(style);
            // The text's bitmap changes with its style, so it is re-read; centre, scale and
            // rotation are kept, so the layer stays where it was.
            rerender(selected);
        }
    }

    /** Sets the font of the selected text layer. */
    public void applyFont(FontItem font) {
        TextBitmapLayer text = getSelectedTextLayer();
        if (text != null) {
            text.setTypeface(font);
            rerender(selected);
        }
    }

    private void rerender(Layer layer) {
        layer.bitmap = layer.item.getBitmap();
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Draws the layers, without handles, onto a canvas scale times this view's size. */
    public void drawTo(Canvas canvas, float scale) {
        for (Layer layer : layers) {
            Matrix m = layer.matrix();
            // Post-scaling moves positions and sizes alike: a layer centred at (300,200) drawn at
            // scale 2 lands at (600,400).
            m.postScale(scale, scale);
            canvas.drawBitmap(layer.bitmap, m, bitmapPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Frame and handles come after all layers so they stay on top.
        drawTo(canvas, 1f);
        if (selected == null) {
            return;
        }
        float[] c = selected.corners();
        paint.setStyle(Paint.Style.STROKE);
        // The frame line is a sixth of the handle radius, 2dp for the 12dp radius.
        paint.setStrokeWidth(handleRadius / 6);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            // j wraps 3 back to 0, so the fourth line closes the box from bottom-left to top-left.
            int j = (i + 1) % 4;
            canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        // The circle on corner 0 is the delete handle and the one on corner 2 the transform
        // handle, matching the indices tested in onTouchEvent.
        canvas.drawCircle(c[0], c[1], handleRadius, paint);
        paint.setColor(Color.parseColor("#ff487bf9"));
        canvas.drawCircle(c[4], c[5], handleRadius, paint);
    }

    private boolean nearHandle(float[] corners, int index, float x, float y) {
        // Example with a 12dp radius: a touch 17dp from the corner counts, one 19dp away does not.
        return Math.hypot(x - corners[2 * index], y - corners[2 * index + 1]) <= handleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts from a clean state, whatever the previous one left behind.
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                mode = MODE_NONE;
                if (selected != null) {
                    float[] c = selected.corners();
                    // Checked before the transform handle and before hit testing, so a touch here
                    // removes the layer even when another layer lies beneath; no listener is
                    // called.
                    if (nearHandle(c, 0, x, y)) {
                        layers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                    if (nearHandle(c, 2, x, y)) {
                        mode = MODE_TRANSFORM;
                        // Distance and angle are measured from the layer centre, so later moves
                        // scale and rotate about that centre.
                        startDistance = (float) Math.hypot(x - selected.cx, y - selected.cy);
                        startAngle = (float) Math.toDegrees(Math.atan2(y - selected.cy, x - selected.cx));
                        startScale = selected.scale;
                        startRotation = selected.rotation;
                        return true;
                    }
                }
                Layer hit = null;
                // From last to first so the top-most layer under the finger wins; the loop stops
                // at the first hit.
                for (int i = layers.size() - 1; i >= 0 && hit == null; i--) {
                    if (layers.get(i).contains(x, y)) {
                        hit = layers.get(i);
                    }
                }
                if (hit == null) {
                    if (selected != null) {
                        StickerItem was = selected.item;
                        clearSelection();
                        if (listener != null) {
                            listener.onItemSelected(was, false);
                        }
                    }
                    // Returning false declines the gesture, so this view gets no further events
                    // for it and the touch goes to the views below.
                    return false;
                }
                selected = hit;
                // Only the type is reported now; onItemSelected waits for ACTION_UP so that a drag
                // is not reported as a tap.
                mode = MODE_MOVE;
                invalidate();
                if (listener != null) {
                    listener.onItemTypeChanged(hit.item.getType());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once set, moved stays true until the next DOWN.
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (mode == MODE_MOVE) {
                    // Adds the change since the last event, so the layer follows the finger one
                    // step at a time.
                    selected.cx += x - lastX;
                    selected.cy += y - lastY;
                } else if (mode == MODE_TRANSFORM && startDistance > 0) {
                    // Example: grabbed 100px from the centre at scale 1.2, now 150px away, gives
                    // 1.2*150/100 = 1.8. Rotation adds the angle swept since DOWN: dragging from
                    // 45° to 90° turns the layer 45° further.
                    selected.scale = startScale * (float) Math.hypot(x - selected.cx, y - selected.cy) / startDistance;
                    selected.rotation = startRotation
                            + (float) Math.toDegrees(Math.atan2(y - selected.cy, x - selected.cx)) - startAngle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that picked a layer and stayed within the touch slop counts as a
                // tap.
                if (mode == MODE_MOVE && !moved && listener != null) {
                    listener.onItemSelected(selected.item, true);
                }
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as ACTION_CANCEL or extra pointers, are consumed without changing
        // any state.
        return true;
    }
}
