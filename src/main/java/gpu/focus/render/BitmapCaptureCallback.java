package gpu.focus.render;

import android.graphics.Bitmap;

/**
 * Receives the picture FocusImageView.capture composed; called on the capture thread.
 */
public interface BitmapCaptureCallback {
    void onCaptured(Bitmap bitmap);
}
