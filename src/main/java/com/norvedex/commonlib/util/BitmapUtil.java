package com.norvedex.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import blur.image.core.internal.BlurOptions;
import blur.image.core.internal.BlurUtil;
import common.util.screen.ScreenUtil;

public class BitmapUtil {

    /**
     * Decodes the image file at path to fit within maxWidth x maxHeight, keeping its aspect;
     * null when the file can't be decoded.
     */
    public static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        float scale = Math.min(maxWidth / (float) decoded.getWidth(), maxHeight / (float) decoded.getHeight());
        if (scale >= 1f) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    /**
     * A width x height bitmap filled with color.
     */
    public static Bitmap createColorBitmap(int width, int height, int color, int mode) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Decodes the picture behind a file:// URI string to fit the screen; null when there is no
     * string or the file can't be decoded.
     */
    public static Bitmap loadBitmap(String uriString, Context context) {
        if (uriString == null) {
            return null;
        }
        return decodeScaled(Uri.parse(uriString).getPath(), ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    /**
     * A blurred copy of source at its own size, radius in pixels (BlurUtil, which needs no context).
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        BlurOptions options = new BlurOptions();
        options.radius = radius;
        return BlurUtil.blur(null, source, options);
    }
}
