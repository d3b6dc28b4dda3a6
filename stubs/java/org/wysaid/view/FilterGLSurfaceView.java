// Stand-in for the wysaid CGE renderer's GL views (org.wysaid.view, native GPU library, not
// served): the part the views of this package share. It renders
// nothing; it keeps the config it was given (passed on to CGENativeLibrary.applyConfig, which
// records it and loads its textures) and the values pushed into that config by filter index and
// argument slot (slot -1: the filter's own intensity).
package org.wysaid.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.HashMap;

public class FilterGLSurfaceView extends GLSurfaceView {
    private String filterConfig;
    private final HashMap<String, Float> filterValues = new HashMap<>();

    public FilterGLSurfaceView(Context context) {
        super(context);
    }

    public FilterGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
        filterValues.clear();
        CGENativeLibrary.applyConfig(config);
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public Float getFilterValue(int index, int slot) {
        return filterValues.get(index + ":" + slot);
    }

    protected void putFilterValue(float value, int index, int slot) {
        filterValues.put(index + ":" + slot, value);
    }
}
