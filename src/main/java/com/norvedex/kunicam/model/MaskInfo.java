/*
 * Source photo, its subject mask, and a crop rectangle in source pixels.
 */
package com.norvedex.kunicam.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class MaskInfo {
    public Bitmap source;
    public Bitmap mask;

    public Rect cropRect = new Rect();
}
