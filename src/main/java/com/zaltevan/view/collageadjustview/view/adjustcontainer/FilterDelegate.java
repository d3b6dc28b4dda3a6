/*
 * Callbacks through which the adjust containers reach the host: the active effect and effect list,
 * the render target, the preview-mode switch and the floating value text.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer;

import filters.base.BaseFilterInfo;
import app.filter.config.FilterConfig;

import java.util.ArrayList;

public interface FilterDelegate {
    FilterConfig getActiveEffect();
    ArrayList<FilterConfig> getEffectList();
    /**
     * Untyped on purpose of use: the base container handles a CameraGLSurfaceViewWithFrameRender,
     * an ImageGLSurfaceView, or null for no target.
     */
    Object getFilterTarget();
    void setPreviewMode(boolean inEdit);
    void setFilterText(String text, boolean visible);
    void setFilterCallback(BaseFilterInfo callbackInfo);
    void refresh();

    /** Pairs setFilterCallback so Kotlin callers can write filterCallback; nothing is kept here. */
    default BaseFilterInfo getFilterCallback() {
        return null;
    }
}
