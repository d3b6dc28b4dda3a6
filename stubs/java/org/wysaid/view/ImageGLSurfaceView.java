// Stand-in for the wysaid CGE renderer's GL image view (native GPU library, not served), as its
// callers (FilterConfig, BaseAdjustContainerView) use it. Renders nothing, so the process flags
// have nothing to start.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class ImageGLSurfaceView extends FilterGLSurfaceView {
    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the intensity of the filter at index. */
    public void setFilterIntensityForIndex(float value, int index, boolean process) {
        putFilterValue(value, index, -1);
    }

    /** Sets argument slot of the filter at index. */
    public void setFilterArgumentForIndex(float value, int index, int slot) {
        putFilterValue(value, index, slot);
    }

    public void setFilterArgumentForIndex(float value, int index, int slot, boolean process) {
        putFilterValue(value, index, slot);
    }
}
