// Stand-in for the wysaid CGE renderer's second GL image view (native GPU library, not served),
// as its caller (FilterConfig) uses it. Renders nothing.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class GPUImageView extends FilterGLSurfaceView {
    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the intensity of the filter at index. */
    public void setFilterIntensityForIndex(float value, int index) {
        putFilterValue(value, index, -1);
    }
}
