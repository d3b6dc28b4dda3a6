package blur.image.core.internal;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blur in plain Java over pixel arrays: the whole input is resampled to options.width x
 * options.height (the input's own size when either is not set), then blurred with three box
 * passes per direction of the given radius, which comes close to a Gaussian. A radius below 1
 * gives the resampled copy unblurred.
 */
public class BlurUtil {

    public static Bitmap blur(Context context, Bitmap source, BlurOptions options) {
        int width = options.width > 0 ? options.width : source.getWidth();
        int height = options.height > 0 ? options.height : source.getHeight();
        int[] pixels = resample(source, width, height);
        if (options.radius >= 1) {
            int[] tmp = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, tmp, width, height, options.radius, true);
                boxBlur(tmp, pixels, width, height, options.radius, false);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each output pixel is the average of the source pixels its area covers (at least the one
     * under its centre), so shrinking loses no detail to skipped pixels.
     */
    private static int[] resample(Bitmap source, int width, int height) {
        int sw = source.getWidth();
        int sh = source.getHeight();
        int[] src = new int[sw * sh];
        source.getPixels(src, 0, sw, 0, 0, sw, sh);
        if (sw == width && sh == height) {
            return src;
        }
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            int y0 = (int) ((long) y * sh / height);
            int y1 = Math.max(y0 + 1, (int) ((long) (y + 1) * sh / height));
            for (int x = 0; x < width; x++) {
                int x0 = (int) ((long) x * sw / width);
                int x1 = Math.max(x0 + 1, (int) ((long) (x + 1) * sw / width));
                long a = 0, r = 0, g = 0, b = 0;
                for (int sy = y0; sy < y1; sy++) {
                    for (int sx = x0; sx < x1; sx++) {
                        int c = src[sy * sw + sx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                }
                long n = (long) (y1 - y0) * (x1 - x0);
                out[y * width + x] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return out;
    }

    /**
     * One box pass along rows (horizontal) or columns; pixels past the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int stride = horizontal ? 1 : width;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[start + clampIndex(i, length) * stride];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * stride] = (int) (a / window) << 24 | (int) (r / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
                int add = in[start + clampIndex(i + radius + 1, length) * stride];
                int remove = in[start + clampIndex(i - radius, length) * stride];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clampIndex(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
