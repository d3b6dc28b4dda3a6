/*
 * Resolves a colour resource for the context and applies it to an ImageView as a colour filter.
 */
package com.norvedex.commonlib.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class ImageTintUtil {

    /**
     * Tints the image with the colour resource.
     */
    public static void setTint(Context context, ImageView imageView, int colorResId) {
        // The single-colour setColorFilter uses SRC_ATOP mode, so the colour covers the opaque
        // pixels and keeps the image's alpha.
        imageView.setColorFilter(ContextCompat.getColor(context, colorResId));
    }
}
