// Stand-in for the wysaid CGE renderer's GL image view org.wysaid.view.b (native GPU library, not
// served), kept under the obfuscated names its caller (FilterConfig) uses. Renders nothing.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class b extends FilterGLSurfaceView {
    public b(Context context) {
        super(context);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the intensity of the filter at index. */
    public void a(float value, int index) {
        putFilterValue(value, index, -1);
    }
}
