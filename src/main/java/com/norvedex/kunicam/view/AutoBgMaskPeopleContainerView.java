/*
 * Custom view that composes a subject cut-out over a background photo, with a decoration image
 * placed behind and in front of the subject. setMaskBmpInfo must run first: it stores the
 * MaskInfo, shows its source as the background and builds the cut-out. Without it,
 * setCircleSurroundInfo and applyFilters do nothing. setCircleSurroundInfo sizes both decoration
 * views around the crop rectangle, applyFilters swaps in filtered versions from a worker thread,
 * and getResultBitmap renders the whole view at the source's resolution.
 */
package com.norvedex.kunicam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.multitouch.MultiTouchListener;
import com.norvedex.kunicam.model.CircleInfo;
import com.norvedex.kunicam.model.MaskInfo;
import app.crash.report.ErrorReporter;
import common.util.screen.ScreenUtil;

import org.wysaid.nativePort.CGENativeLibrary;

public class AutoBgMaskPeopleContainerView extends FrameLayout {

    public ImageView backCircleView;
    public ImageView frontCircleView;
    ImageView peopleCropView;
    ImageView backOriginView;
    /**
     * Set by setMaskBmpInfo and nulled by releaseMask; several methods return early while it is
     * null.
     */
    public MaskInfo maskInfo = null;

    /**
     * Background bitmap set aside while setShowOriginal shows the unfiltered source, so it can be
     * put back afterwards.
     */
    private Bitmap savedBackOrigin = null;
    /** Counts applyFilters calls, so only the latest call's results are shown. */
    private int filterGeneration = 0;
    public AutoBgMaskPeopleContainerView(Context context) {
        super(context);
        initViews();
    }

    public AutoBgMaskPeopleContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AutoBgMaskPeopleContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Draws the mask into source with DST_IN, which keeps source pixels only where the mask is
     * opaque, and returns source itself. Source must therefore be mutable, and it is changed. The
     * mask is first center-cropped to source's aspect ratio. Example: a 1000x500 source (ratio 2)
     * and an 800x800 mask (ratio 1) give dstWidth 800 and dstHeight 400, so mask rows 200 to 600
     * are stretched over the whole source.
     */
    public Bitmap maskBitmap(Bitmap source, Bitmap mask)
    {
        Rect normalRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        float normalRatio = (float) source.getWidth() / source.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(source);

        canvas.save();
        canvas.clipRect(normalRect);
        float maskRatio = (float) mask.getWidth() / mask.getHeight();
        int dstWidth = maskRatio>normalRatio?(int)(mask.getHeight() * normalRatio):mask.getWidth();
        int dstHeight = maskRatio>normalRatio?mask.getHeight():(int)(mask.getWidth() / normalRatio);
        Rect maskRect = new Rect(
                (mask.getWidth() - dstWidth)/2,
                (mask.getHeight() - dstHeight)/2,
                (mask.getWidth() + dstWidth)/2,
                (mask.getHeight() + dstHeight)/2);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, maskRect,normalRect,paint);
        return source;
    }

    /**
     * true shows the unfiltered source and hides the cut-out and both decorations; false restores
     * the saved background and shows them again.
     */
    public void setShowOriginal(boolean original)
    {
        if(original) {
            // Saves whatever the background shows now, possibly a filtered bitmap, so the false
            // branch can restore it.
            if (backOriginView.getDrawable() instanceof BitmapDrawable) {
                savedBackOrigin = ((BitmapDrawable) backOriginView.getDrawable()).getBitmap();
            }
        }
        if(original && this.maskInfo != null && this.maskInfo.source != null) {
            backOriginView.setImageBitmap(this.maskInfo.source);
        }
        else {
            backOriginView.setImageBitmap(savedBackOrigin);
        }
        frontCircleView.setVisibility(original?GONE:VISIBLE);
        peopleCropView.setVisibility(original?GONE:VISIBLE);
        backCircleView.setVisibility(original?GONE:VISIBLE);

    }



    /**
     * Draws this view into a bitmap the size of the source, scaled by source width over view
     * width. For example, a 2000 px source in a 1000 px view draws at 2x. maskInfo must be
     * non-null, and null is returned when its source is gone.
     */
    public Bitmap getResultBitmap()
    {
        Bitmap source = maskInfo.source;
        if(source != null) {
            float scale = (float) source.getWidth() / this.getWidth();
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.save();
            canvas.scale(scale, scale);
            this.draw(canvas);
            canvas.restore();
            return result;
        }
        return null;
    }
    public void setSurroundInfoAlpha(float alpha)
    {
        frontCircleView.setAlpha(alpha);
        backCircleView.setAlpha(alpha);
    }
    /**
     * Loads the decoration's back and front images and places both views over the same rectangle,
     * keeping the image's aspect ratio. A null info clears both images and uses the fit layout
     * with ratio 1. Returns early if no MaskInfo is set, and reports any error.
     */
    public void setCircleSurroundInfo(CircleInfo info)
    {
        try {
            if(this.maskInfo == null)
            {
                return;
            }

            float circleRatio = 1.0f;
            if(info !=null && info.backPath != null && info.backPath.length() != 0 ) {

                Bitmap backBitmap = info.loadBitmap(true);
                backCircleView.setImageBitmap(backBitmap);
                if(backBitmap != null) {
                    circleRatio = (float) backBitmap.getWidth() / backBitmap.getHeight();
                }
            }
            else {
                backCircleView.setImageBitmap(null);
            }
            if(info !=null && info.frontPath != null && info.frontPath.length() != 0){
                Bitmap frontBitmap = info.loadBitmap(false);
                frontCircleView.setImageBitmap(frontBitmap);
                // When both images load, the front image's ratio wins.
                if(frontBitmap != null) {
                    circleRatio = (float) frontBitmap.getWidth() / frontBitmap.getHeight();
                }
            } else {
                frontCircleView.setImageBitmap(null);
            }

            // Converts cropRect's source-pixel coordinates to view pixels.
            float scale = (float) this.getWidth() / maskInfo.source.getWidth();
            Rect rect = maskInfo.cropRect;
            Rect dstRect = new Rect();
            float circlebmpWidth = 0;
            float circlebmpHeight = 0;
            float circleLeft = 0;
            float circleTop = 0;
            if(info != null && info.fillScreen)
            {
                dstRect.set(0, 0, this.getWidth(), this.getHeight());
                float dstratio = (float) dstRect.width() / dstRect.height();

                // Covers the whole view, keeping the circle bitmap's aspect ratio and centering it.
                circlebmpWidth = dstratio < circleRatio? dstRect.height() * circleRatio : dstRect.width();
                // Example: a 1080x1920 view (ratio 0.5625) and a square image give 1920x1920 at
                // left -420 and top 0, overflowing both sides.
                circlebmpHeight = dstratio < circleRatio? dstRect.height() : dstRect.width() / circleRatio;
                circleLeft = (dstRect.width() - circlebmpWidth)/ 2;
                circleTop = (dstRect.height() - circlebmpHeight)/ 2;

            }
            else {

                dstRect.left = (int) ((rect.left) * scale);
                dstRect.right = (int) ((rect.right) * scale);
                dstRect.top = (int) ((rect.top) * scale);
                dstRect.bottom = (int) (rect.bottom * scale);


                // A negative inset grows the subject's rectangle by 30 dp on each side.
                int padding = -ScreenUtil.dpToPx(getContext(), 30.0f);
                dstRect.inset(padding, padding);


                // Fits the image inside the grown rectangle and centers it. For example, a 600x400
                // rectangle and a square image give 400x400, with left 100 and top 0.
                float dstratio = (float) dstRect.width() / dstRect.height();
                circlebmpWidth = dstratio > circleRatio ? dstRect.height() * circleRatio : dstRect.width();
                circlebmpHeight = dstratio > circleRatio ? dstRect.height() : dstRect.width() / circleRatio;
                circleLeft = (dstRect.width() - circlebmpWidth) / 2;
                circleTop = (dstRect.height() - circlebmpHeight) / 2;
            }
            Rect updateCropRect = new Rect();


            // circleLeft and circleTop are relative to dstRect, so they are added to its origin to
            // get view coordinates.
            updateCropRect.left = (int)(dstRect.left + circleLeft);
            updateCropRect.top = (int)(dstRect.top + circleTop);
            updateCropRect.right = (int)(updateCropRect.left + circlebmpWidth);
            updateCropRect.bottom = (int)(updateCropRect.top + circlebmpHeight);


            // Both decoration views get the same margins and size so they line up. Their layout
            // params must be FrameLayout params for this cast.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)backCircleView.getLayoutParams();
            params.leftMargin = updateCropRect.left;
            params.topMargin = updateCropRect.top;
            params.width= updateCropRect.width();
            params.height = updateCropRect.height();
            backCircleView.requestLayout();

            params = (FrameLayout.LayoutParams)frontCircleView.getLayoutParams();
            params.leftMargin = updateCropRect.left;
            params.topMargin = updateCropRect.top;
            params.width= updateCropRect.width();
            params.height = updateCropRect.height();
            frontCircleView.requestLayout();

        }
        catch (Throwable e)
        {
            ErrorReporter.report(e);
        }
    }
    /**
     * A null info clears maskInfo and returns early. The cut-out is made from a mutable copy
     * because maskBitmap draws into its argument; this leaves the original source for the
     * background, setShowOriginal and applyFilters.
     */
    public void setMaskBmpInfo(final MaskInfo info) {
        try {
            this.maskInfo = info;
            if (this.maskInfo == null) {
                return;

            }
            if (info.source != null) {
                backOriginView.setImageBitmap(info.source);

            }
            if (info.source != null && info.mask != null) {

                Bitmap peopleBmp = maskBitmap(info.source.copy(Bitmap.Config.ARGB_8888, true), info.mask);
                peopleCropView.setImageBitmap(peopleBmp);

            }
        }
        catch (Throwable e)

        {
            ErrorReporter.report(e);
        }
    }
    /**
     * Inflates the four image views and makes only the front decoration respond to touch gestures.
     */
    private  void initViews()
    {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        LayoutInflater inflater =(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_autobg_maskcircle, this, true);
        backCircleView = findViewById(R.id.backCircleSurroundView);
        frontCircleView = findViewById(R.id.frontCircleSurroundView);
        peopleCropView = findViewById(R.id.peopleCropImageView);
        backOriginView = findViewById(R.id.backOriginImageView);

        MultiTouchListener touchListener = new MultiTouchListener();
        // keep the back circle aligned with the front circle while it is moved
        touchListener.setOnTransformListener((view, event) -> {
            // The pivot is copied too, so scale and rotation act around the same point on both
            // views.
            backCircleView.setPivotX(frontCircleView.getPivotX());
            backCircleView.setPivotY(frontCircleView.getPivotY());
            backCircleView.setTranslationX(frontCircleView.getTranslationX());
            backCircleView.setTranslationY(frontCircleView.getTranslationY());
            backCircleView.setScaleX(frontCircleView.getScaleX());
            backCircleView.setScaleY(frontCircleView.getScaleY());
            backCircleView.setRotation(frontCircleView.getRotation());
        });
        frontCircleView.setOnTouchListener(touchListener);

    }

    /**
     * Filters the source on a new thread. backFilter is applied to the whole source for the
     * background; frontFilter is applied to the source, and the result is then masked for the
     * cut-out. Each result is posted to the main looper. A null filter skips its layer, and with
     * no source nothing changes. Worker errors are reported, while a failure to start the thread
     * is only printed.
     */
    public void applyFilters(final String backFilter, final String frontFilter)
    {


        try
        {
            // The bitmaps are taken here, on the UI thread, so releaseMask can't clear them
            // mid-filter; a result is shown only if no later call has started since.
            final int generation = ++filterGeneration;
            final Bitmap source = maskInfo != null ? maskInfo.source : null;
            final Bitmap mask = maskInfo != null ? maskInfo.mask : null;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (source != null) {
                            if (backFilter != null) {
                                final Bitmap filteredBack = CGENativeLibrary.cgeFilterImage_MultipleEffects(source, backFilter, 1.0f);
                                Handler refresh = new Handler(getContext().getMainLooper());
                                refresh.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (generation == filterGeneration)
                                            backOriginView.setImageBitmap(filteredBack);
                                    }
                                });
                            }
                            if (mask != null && frontFilter != null) {
                                Bitmap filteredFront = CGENativeLibrary.cgeFilterImage_MultipleEffects(source, frontFilter, 1.0f);
                                final Bitmap maskedFront = maskBitmap(filteredFront, mask);
                                Handler refresh = new Handler(getContext().getMainLooper());
                                refresh.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (generation == filterGeneration)
                                            peopleCropView.setImageBitmap(maskedFront);
                                    }
                                });
                            }
                        }
                    }
                    catch (Throwable t)
                    {
                        ErrorReporter.report(t);
                    }
                }
            });
            thread.start();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }


    }

    /**
     * Clears source and mask on the MaskInfo object itself, so every holder of the same instance
     * loses them. It then drops this view's reference and the saved background.
     */
    public void releaseMask()
    {
        if(this.maskInfo != null)
        {
            this.maskInfo.source = null;
            this.maskInfo.mask = null;
            this.maskInfo = null;
        }
        this.savedBackOrigin = null;
    }
}
