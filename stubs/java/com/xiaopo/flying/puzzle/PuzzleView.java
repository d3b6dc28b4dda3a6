// Stand-in for com.xiaopo.flying.puzzle.PuzzleView (puzzle library, not on Maven Central), written from the
// app's calls: draws the pieces (photos) into the areas of a PuzzleLayout, with piece padding, an outer frame,
// rounded corners and a background (colour, stretched or tiled bitmap); a tap selects a piece, a long press
// and drag onto another piece swaps the two; replace, rotate and flip act on pieces; renderBitmap draws the
// collage at a scale.
package com.xiaopo.flying.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        /** piece is null when the selection is cleared; position is the piece's area, or -1. */
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    /** true: each photo is shown whole inside its area; false: the photo fills the area, cropped. */
    private final boolean fitPieces;
    private final float density;
    private final ArrayList<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzleLayout layout;
    private PuzzlePiece handlingPiece;
    private OnPieceSelectedListener onPieceSelectedListener;

    private boolean needDrawLine, needDrawOuterLine, touchEnable = true;
    private int lineColor = Color.WHITE, selectedLineColor = Color.BLUE, handleBarColor = Color.BLUE;
    private int frameColor = Color.TRANSPARENT, bgColor = Color.WHITE;
    private int piecePaddingDp, frameSizeDp;
    private float pieceRadian;
    private Bitmap backgroundBitmap;
    private boolean backgroundTiled;

    private int animateDuration = 300;
    private float animProgress = 1f;
    private ValueAnimator animator;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // touch
    private float downX, downY;
    private boolean moved, swapping;
    private PuzzlePiece downPiece, dropTarget;
    private final Runnable startSwap = new Runnable() {
        @Override
        public void run() {
            swapping = true;
            invalidate();
        }
    };

    protected PuzzleView(Context context, AttributeSet attrs, boolean fitPieces) {
        super(context, attrs);
        this.fitPieces = fitPieces;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.onPieceSelectedListener = listener;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedLineColor = color;
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setPiecePaddingDp(int dp) {
        piecePaddingDp = dp;
        invalidate();
    }

    public int getPiecePaddingDp() {
        return piecePaddingDp;
    }

    public void setFrameSizeDp(int dp) {
        frameSizeDp = dp;
        invalidate();
    }

    public int getFrameSizeDp() {
        return frameSizeDp;
    }

    /** Corner radius of the pieces in px. */
    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public void setPieceRadianDp(int dp) {
        setPieceRadian(dp * density);
    }

    public int getPieceRadianDp() {
        return Math.round(pieceRadian / density);
    }

    /** tiled: the bitmap repeats as a pattern; otherwise it is stretched over the whole collage, cropped. */
    public void setBackgroundBitmap(Bitmap bitmap, boolean tiled) {
        backgroundBitmap = bitmap;
        backgroundTiled = tiled;
        invalidate();
    }

    /** Existing pieces keep their order and move into the new areas. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        startMoveAnimation();
        this.layout = layout;
        ArrayList<PuzzlePiece> byPosition = new ArrayList<>(pieces);
        Collections.sort(byPosition, new Comparator<PuzzlePiece>() {
            @Override
            public int compare(PuzzlePiece a, PuzzlePiece b) {
                return a.position - b.position;
            }
        });
        for (int i = 0; i < byPosition.size(); i++) byPosition.get(i).position = i;
        invalidate();
    }

    /** The new piece gets the next index and the next free area. */
    public void addPiece(Bitmap bitmap) {
        pieces.add(new PuzzlePiece(bitmap, pieces.size(), pieces.size()));
        invalidate();
    }

    public void clear() {
        pieces.clear();
        handlingPiece = null;
        invalidate();
    }

    public ArrayList<PuzzlePiece> getAllPiece() {
        return new ArrayList<>(pieces);
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public boolean hasHandlingPiece() {
        return handlingPiece != null;
    }

    /** The selected piece, or the first piece when none is selected. */
    public PuzzlePiece getCurrentPiece() {
        if (handlingPiece != null) return handlingPiece;
        return pieces.isEmpty() ? null : pieces.get(0);
    }

    /** Puts a new bitmap in the piece with this index; its rotation and flips stay. */
    public void replace(Bitmap bitmap, int index) {
        for (PuzzlePiece piece : pieces) {
            if (piece.index == index) piece.bitmap = bitmap;
        }
        invalidate();
    }

    public void rotate(float degrees) {
        if (handlingPiece == null) return;
        handlingPiece.transform.postRotate(degrees);
        invalidate();
    }

    public void flipHorizontal() {
        if (handlingPiece == null) return;
        handlingPiece.transform.postScale(-1, 1);
        invalidate();
    }

    public void flipVertical() {
        if (handlingPiece == null) return;
        handlingPiece.transform.postScale(1, -1);
        invalidate();
    }

    /** The collage without selection marks, at scale times the view size. */
    public Bitmap renderBitmap(float scale) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(getWidth() * scale)),
                Math.max(1, Math.round(getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        drawCollage(canvas, getWidth(), getHeight(), false);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCollage(canvas, getWidth(), getHeight(), true);
    }

    // ---- geometry and drawing ----

    /** Area of a position in px: the layout's fraction of the box inside the frame, less the padding on each side. */
    private RectF areaRect(int position, float w, float h) {
        RectF f = layout.getArea(position);
        float frame = frameSizeDp * density, pad = piecePaddingDp * density;
        float cw = w - 2 * frame, ch = h - 2 * frame;
        return new RectF(frame + f.left * cw + pad, frame + f.top * ch + pad,
                frame + f.right * cw - pad, frame + f.bottom * ch - pad);
    }

    private boolean shown(PuzzlePiece piece) {
        return layout != null && piece.position < layout.getAreaCount();
    }

    /** Where the piece is drawn on screen now, between its old and new area while an animation runs. */
    private RectF drawnRect(PuzzlePiece piece, float w, float h) {
        RectF to = areaRect(piece.position, w, h);
        if (animProgress >= 1f || piece.from == null) return to;
        RectF a = piece.from;
        float t = animProgress;
        return new RectF(a.left + (to.left - a.left) * t, a.top + (to.top - a.top) * t,
                a.right + (to.right - a.right) * t, a.bottom + (to.bottom - a.bottom) * t);
    }

    private void drawCollage(Canvas canvas, float w, float h, boolean onScreen) {
        canvas.drawColor(bgColor);
        if (backgroundBitmap != null) drawBackground(canvas, w, h);
        float frame = frameSizeDp * density;
        if (frame > 0 && Color.alpha(frameColor) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(frame);
            paint.setColor(frameColor);
            canvas.drawRect(frame / 2, frame / 2, w - frame / 2, h - frame / 2, paint);
        }
        if (layout == null) return;
        for (PuzzlePiece piece : pieces) {
            if (shown(piece)) drawPiece(canvas, piece, onScreen ? drawnRect(piece, w, h) : areaRect(piece.position, w, h));
        }
        paint.setStyle(Paint.Style.STROKE);
        if (needDrawLine) {
            paint.setStrokeWidth(density);
            paint.setColor(lineColor);
            for (int i = 0; i < layout.getAreaCount(); i++) canvas.drawRect(areaRect(i, w, h), paint);
        }
        if (needDrawOuterLine) {
            paint.setStrokeWidth(density);
            paint.setColor(lineColor);
            canvas.drawRect(frame, frame, w - frame, h - frame, paint);
        }
        if (!onScreen) return;
        if (handlingPiece != null && shown(handlingPiece)) drawSelection(canvas, drawnRect(handlingPiece, w, h));
        if (swapping && dropTarget != null && dropTarget != downPiece && shown(dropTarget)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(selectedLineColor);
            canvas.drawRect(areaRect(dropTarget.position, w, h), paint);
        }
    }

    private void drawBackground(Canvas canvas, float w, float h) {
        Bitmap bg = backgroundBitmap;
        if (backgroundTiled) {
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
            p.setShader(new BitmapShader(bg, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, w, h, p);
        } else {
            float s = Math.max(w / bg.getWidth(), h / bg.getHeight());
            Matrix m = new Matrix();
            m.setScale(s, s);
            m.postTranslate((w - bg.getWidth() * s) / 2, (h - bg.getHeight() * s) / 2);
            canvas.drawBitmap(bg, m, bitmapPaint);
        }
    }

    private void drawPiece(Canvas canvas, PuzzlePiece piece, RectF area) {
        Bitmap bitmap = piece.bitmap;
        if (bitmap == null || area.width() <= 0 || area.height() <= 0) return;
        Matrix m = piece.matrixFor(area, fitPieces);
        RectF visible = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(visible);
        if (!visible.intersect(area)) return;
        float r = Math.min(pieceRadian, Math.min(visible.width(), visible.height()) / 2);
        Path clip = new Path();
        clip.addRoundRect(visible, r, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        canvas.drawBitmap(bitmap, m, bitmapPaint);
        canvas.restoreToCount(save);
    }

    /** Outline of the selected piece with a short bar on the middle of each side. */
    private void drawSelection(Canvas canvas, RectF r) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(selectedLineColor);
        canvas.drawRect(r, paint);
        paint.setStrokeWidth(4 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(handleBarColor);
        float bx = Math.min(12 * density, r.width() / 4), by = Math.min(12 * density, r.height() / 4);
        canvas.drawLine(r.centerX() - bx, r.top, r.centerX() + bx, r.top, paint);
        canvas.drawLine(r.centerX() - bx, r.bottom, r.centerX() + bx, r.bottom, paint);
        canvas.drawLine(r.left, r.centerY() - by, r.left, r.centerY() + by, paint);
        canvas.drawLine(r.right, r.centerY() - by, r.right, r.centerY() + by, paint);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    /** Pieces glide from where they are drawn now to their (new) areas over the animate duration. */
    private void startMoveAnimation() {
        if (layout == null || getWidth() == 0 || animateDuration <= 0) return;
        for (PuzzlePiece piece : pieces) piece.from = shown(piece) ? drawnRect(piece, getWidth(), getHeight()) : null;
        if (animator != null) animator.cancel();
        animProgress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animateDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    // ---- touch ----

    private PuzzlePiece pieceAt(float x, float y) {
        for (PuzzlePiece piece : pieces) {
            if (shown(piece) && areaRect(piece.position, getWidth(), getHeight()).contains(x, y)) return piece;
        }
        return null;
    }

    /** A tap on the selected piece or on no piece clears the selection. */
    private void select(PuzzlePiece piece) {
        handlingPiece = (piece == handlingPiece) ? null : piece;
        invalidate();
        if (onPieceSelectedListener != null) {
            onPieceSelectedListener.onPieceSelected(handlingPiece, handlingPiece == null ? -1 : handlingPiece.position);
        }
    }

    private void swap(PuzzlePiece a, PuzzlePiece b) {
        startMoveAnimation();
        int p = a.position;
        a.position = b.position;
        b.position = p;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                swapping = false;
                downPiece = pieceAt(x, y);
                if (downPiece != null) postDelayed(startSwap, ViewConfiguration.getLongPressTimeout());
                return true;
            // A plain drag only cancels the pending swap here, while the library's view also lets
            // a drag and a two-finger pinch move and zoom the photo inside its area.
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    if (!swapping) removeCallbacks(startSwap);
                }
                if (swapping) {
                    dropTarget = pieceAt(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(startSwap);
                if (swapping) {
                    PuzzlePiece target = pieceAt(x, y);
                    if (target != null && target != downPiece) swap(downPiece, target);
                } else if (!moved) {
                    select(pieceAt(x, y));
                }
                swapping = false;
                dropTarget = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startSwap);
                swapping = false;
                dropTarget = null;
                invalidate();
                return true;
        }
        return true;
    }
}
