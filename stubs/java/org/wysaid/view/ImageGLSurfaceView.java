// Stand-in for the wysaid CGE renderer's GL image view org.wysaid.view.c (native GPU library, not
// served), kept under the obfuscated names its callers (FilterConfig, BaseAdjustContainerView)
// use. Renders nothing, so the process flags have nothing to start.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class c extends FilterGLSurfaceView {
    public c(Context context) {
        super(context);
    }

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the intensity of the filter at index. */
    public void a(float value, int index, boolean process) {
        putFilterValue(value, index, -1);
    }

    /** Sets argument slot of the filter at index. */
    public void a(float value, int index, int slot) {
        putFilterValue(value, index, slot);
    }

    public void a(float value, int index, int slot, boolean process) {
        putFilterValue(value, index, slot);
    }
}
