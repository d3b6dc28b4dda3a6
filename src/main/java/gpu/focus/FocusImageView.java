package gpu.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import gpu.focus.filter.BlurFilter;
import gpu.focus.render.BitmapCaptureCallback;
import gpu.focus.view.ScaleType;

/**
 * Shows a picture with a focus blur on it, composed on the CPU over pixel arrays: every pixel is
 * the sharp picture, the filter's blurred picture or a mix of both, by how far it lies from the
 * filter's focus shape (measured in this view's pixels). On screen the visible part is composed
 * at view resolution; capture() composes the whole picture at its own resolution.
 */
public class FocusImageView extends View {

    /**
     * Holds the picture and the filter being shown, and composes them.
     */
    public static class ImageProcessor {
        private volatile Bitmap image;
        private volatile BlurFilter filter;

        public void reset() {
            image = null;
            filter = null;
        }

        /**
         * Composes outWidth x outHeight pixels. Output pixel (x, y) shows picture point
         * (startX + (x + 0.5) * step, startY + (y + 0.5) * step); the picture lies in the view at
         * (left, top), scaled by scale.
         */
        static Bitmap compose(Bitmap image, BlurFilter filter, float left, float top, float scale,
                              float startX, float startY, float step, int outWidth, int outHeight) {
            int iw = image.getWidth();
            int ih = image.getHeight();
            Bitmap blur = filter != null ? filter.getBlurBitmap() : null;
            BlurFilter.Mask mask = blur != null ? filter.mask() : null;
            int bw = 0, bh = 0;
            int[] blurPixels = null;
            if (mask != null) {
                bw = blur.getWidth();
                bh = blur.getHeight();
                blurPixels = new int[bw * bh];
                blur.getPixels(blurPixels, 0, bw, 0, 0, bw, bh);
            }
            int[] row = new int[iw];
            int[] out = new int[outWidth];
            Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < outHeight; y++) {
                float fy = startY + (y + 0.5f) * step;
                int iy = Math.min(ih - 1, Math.max(0, (int) fy));
                image.getPixels(row, 0, iw, 0, iy, iw, 1);
                float vy = top + fy * scale;
                for (int x = 0; x < outWidth; x++) {
                    float fx = startX + (x + 0.5f) * step;
                    int sharp = row[Math.min(iw - 1, Math.max(0, (int) fx))];
                    if (mask == null) {
                        out[x] = sharp;
                        continue;
                    }
                    float t = mask.blurAt(left + fx * scale, vy);
                    if (t <= 0) {
                        out[x] = sharp;
                    } else {
                        int blurred = sample(blurPixels, bw, bh, fx * bw / iw - 0.5f, fy * bh / ih - 0.5f);
                        out[x] = t >= 1 ? blurred : mix(sharp, blurred, t);
                    }
                }
                result.setPixels(out, 0, outWidth, 0, y, outWidth, 1);
            }
            return result;
        }

        /**
         * Bilinear sample at (x, y), edges repeated.
         */
        private static int sample(int[] pixels, int width, int height, float x, float y) {
            x = Math.max(0, Math.min(width - 1, x));
            y = Math.max(0, Math.min(height - 1, y));
            int x0 = (int) x;
            int y0 = (int) y;
            int x1 = Math.min(width - 1, x0 + 1);
            int y1 = Math.min(height - 1, y0 + 1);
            float ax = x - x0;
            float ay = y - y0;
            int top = mix(pixels[y0 * width + x0], pixels[y0 * width + x1], ax);
            int bottom = mix(pixels[y1 * width + x0], pixels[y1 * width + x1], ax);
            return mix(top, bottom, ay);
        }

        private static int mix(int c0, int c1, float t) {
            int result = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int a = (c0 >>> shift) & 0xff;
                int b = (c1 >>> shift) & 0xff;
                result |= Math.round(a + (b - a) * t) << shift;
            }
            return result;
        }
    }

    private final ImageProcessor processor = new ImageProcessor();
    private ScaleType scaleType = ScaleType.CENTER_INSIDE;
    private Bitmap display;
    private boolean renderRequested;

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestRender();
    }

    public ImageProcessor getImageProcessor() {
        return processor;
    }

    public void setImage(Bitmap image) {
        processor.image = image;
        requestRender();
    }

    public void setFilter(BlurFilter filter) {
        processor.filter = filter;
        requestRender();
    }

    /**
     * The picture is composed again before the next draw.
     */
    public void requestRender() {
        renderRequested = true;
        invalidate();
    }

    private float scaleFor(Bitmap image, int width, int height) {
        if (width <= 0 || height <= 0) {
            return 1;
        }
        float sx = (float) width / image.getWidth();
        float sy = (float) height / image.getHeight();
        return scaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    /**
     * Composes the whole picture at its own size with the filter as it is now, on a thread of its
     * own, and hands it to the callback there. Nothing is handed over while no picture is set.
     */
    public void capture(final BitmapCaptureCallback callback) {
        final Bitmap image = processor.image;
        final BlurFilter filter = processor.filter;
        if (image == null) {
            return;
        }
        final int width = getWidth() > 0 ? getWidth() : image.getWidth();
        final int height = getHeight() > 0 ? getHeight() : image.getHeight();
        final float scale = scaleFor(image, width, height);
        new Thread(new Runnable() {
            @Override
            public void run() {
                float left = (width - image.getWidth() * scale) / 2;
                float top = (height - image.getHeight() * scale) / 2;
                callback.onCaptured(ImageProcessor.compose(image, filter, left, top, scale, 0, 0, 1,
                        image.getWidth(), image.getHeight()));
            }
        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderRequested = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap image = processor.image;
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scaleFor(image, getWidth(), getHeight());
        float left = (getWidth() - image.getWidth() * scale) / 2;
        float top = (getHeight() - image.getHeight() * scale) / 2;
        float drawLeft = Math.max(0, left);
        float drawTop = Math.max(0, top);
        if (renderRequested || display == null) {
            renderRequested = false;
            int outWidth = Math.max(1, Math.round(Math.min(getWidth(), image.getWidth() * scale)));
            int outHeight = Math.max(1, Math.round(Math.min(getHeight(), image.getHeight() * scale)));
            display = ImageProcessor.compose(image, processor.filter, left, top, scale,
                    (drawLeft - left) / scale, (drawTop - top) / scale, 1 / scale, outWidth, outHeight);
        }
        canvas.drawBitmap(display, drawLeft, drawTop, null);
    }
}
