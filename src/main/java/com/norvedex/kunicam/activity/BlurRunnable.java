/*
 * Background task that downscales the source picture once and blurs it with the seek bar's radius.
 * It hands the result to both focus filters, then posts BlurDoneRunnable to the UI thread. Any
 * error is reported and swallowed, so no done step runs after a failed blur.
 */
package com.norvedex.kunicam.activity;

import android.graphics.Bitmap;

import app.crash.report.ErrorReporter;

import blur.image.core.internal.BlurOptions;
import blur.image.core.internal.BlurUtil;

class BlurRunnable implements Runnable {
    final AutobgCircleFocusActionActivity activity;
    final boolean applyFocus;

    BlurRunnable(AutobgCircleFocusActionActivity activity, boolean applyFocus) {
        this.activity = activity;
        this.applyFocus = applyFocus;
    }

    @Override
    public void run() {
        try {
            float sourceRatio = (float) activity.sourceBitmap.getWidth() / (float) activity.sourceBitmap.getHeight();
            int blursize = 300;
            int scaledWidth;
            int scaledHeight;

            // The longer side becomes 300 and the other side follows the ratio. 1200×800 (ratio
            // 1.5) gives 300×200, 800×1200 gives 200×300, and a square gives 300×300.
            scaledWidth = blursize;
            scaledHeight = (int) ((float) blursize / sourceRatio);
            if (activity.sourceBitmap.getWidth() < activity.sourceBitmap.getHeight()) {
                scaledWidth = (int) (sourceRatio * blursize);
                scaledHeight = blursize;

            }

            // Scaled only on the first run; later seek changes blur the same copy again.
            if (activity.scaledBitmap == null) {
                activity.scaledBitmap = Bitmap.createScaledBitmap(activity.sourceBitmap, scaledWidth, scaledHeight, false);
            }
            BlurOptions blurOptions = new BlurOptions();
            // radius takes the seek bar value truncated to int (0 to 15); width and height take
            // the scaled size.
            blurOptions.radius = (int) activity.blurSeekBar.getValue();
            blurOptions.width = activity.scaledBitmap.getWidth();
            blurOptions.height = activity.scaledBitmap.getHeight();
            activity.blurredBitmap = BlurUtil.blur(activity, activity.scaledBitmap, blurOptions);

            activity.circleFilter.setBlurBitmap(activity.blurredBitmap);
            activity.linearFilter.setBlurBitmap(activity.blurredBitmap);

            activity.runOnUiThread(new BlurDoneRunnable(this));
        } catch (Throwable e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }
}
