package imagekit.bitmap.util;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to a given size.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /**
     * Returns the bitmap scaled to height x width; with recycle set, the source is recycled when a
     * new bitmap was made.
     */
    public static Bitmap scale(Bitmap src, boolean recycle, int height, int width) {
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && scaled != src) {
            src.recycle();
        }
        return scaled;
    }
}
