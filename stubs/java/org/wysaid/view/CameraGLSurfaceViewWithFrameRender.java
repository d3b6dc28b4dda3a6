// Stand-in for the wysaid CGE renderer's camera view org.wysaid.view.CameraGLSurfaceViewWithFrameRender
// (native GPU library, not served), with the setters its caller (FilterConfig)
// uses. Opens no camera and renders nothing.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class CameraGLSurfaceViewWithFrameRender extends FilterGLSurfaceView {
    public CameraGLSurfaceViewWithFrameRender(Context context) {
        super(context);
    }

    public CameraGLSurfaceViewWithFrameRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the intensity of the filter at index. */
    public void setFilterIntensityForIndex(float value, int index) {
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
