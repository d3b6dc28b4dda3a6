/*
 * Adjusts a single filter parameter through one seek bar. setCurrentFilterInfo picks the filter
 * type, registers this view as the seek listener and sets the bar's range and start value from the
 * delegate's parameters. Drag events go to the base class, which shows and hides the value text,
 * and then to applyFilterValue. During a drag the preview flag is false; on release it is true.
 * Child views are looked up through a small id-to-view cache.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;

import app.res.layout.ColorRes;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import common.util.screen.ScreenUtil;
import filters.FilterNode;
import filters.FilterType;

import java.util.HashMap;

public final class AdjustNormalFilterContainerView extends BaseAdjustContainerView {

    /**
     * Raw map from boxed int id to child view, created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Stays FILTER_NONE until setCurrentFilterInfo is called, so seek events before that apply to
     * FILTER_NONE.
     */
    private FilterType currentFilterType = FilterType.FILTER_NONE;

    /**
     * super formats the value into the delegate's text first; then the value is applied with
     * effectApply false, the in-drag state.
     */
    @Override
     public void onSeekChanged(TwoLineSeekBar view, float value, float ratio) {
        super.onSeekChanged(view,value, ratio);
        applyFilterValue(currentFilterType, value, false);
    }

    /**
     * Only delegates to the base inflater.
     */
    @Override
    protected void inflateLayout(int resId) {
        super.inflateLayout(resId);
    }

    /**
     * resolveFilterParams falls back to a new FilterNode when no config supplies one, so the range
     * block below always receives a node. The bar is reset, then given x, width, y and height from
     * the node, and then positioned at originY. Line and thumb colors and the 3dp line width are
     * reapplied on every call, whatever filter is chosen.
     */
    public final void setCurrentFilterInfo(FilterType filtertype) {
        this.currentFilterType = filtertype;
        TwoLineSeekBar seekbar = (NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar);
        seekbar.setOnSeekChangeListenerNew(this);
        FilterNode filterNode = resolveFilterParams(filtertype);
        if (filterNode != null) {
            ((NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar)).reset();
            ((NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar)).setRange(filterNode.x, filterNode.width, filterNode.y, filterNode.height);
                    seekbar = (NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar);
            seekbar.setValue(filterNode.originY);
        }
        ((NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar)).setLineColor(this.getResources().getColor(ColorRes.bgcolor));
        ((NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar)).setThumbColor(this.getResources().getColor(ColorRes.bgcolor));
        ((NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar)).setBaseLineColor(this.getResources().getColor(ColorRes.ios7_gray));
        ((NormalTwoLineSeekBar) this.getCachedView(ResId.filterSeekBar)).setLineWidth(ScreenUtil.dpToPx(this.getContext(), 3.0F));
    }

    /**
     * super clears the value text; the final value is then applied with effectApply true.
     */
    @Override
    public void onSeekStopped(TwoLineSeekBar view, float value, float ratio) {
        super.onSeekStopped(view, value, ratio);
        applyFilterValue(currentFilterType, value, true);
    }

    /**
     * The layout is inflated only after super returns, because it attaches children to this view.
     */
    public AdjustNormalFilterContainerView(@NonNull Context context) {
        super(context);
        inflateLayout(LayoutIds.collage_adjust_container_view_nornalfilter);
    }

    public AdjustNormalFilterContainerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs, 0);
        inflateLayout(LayoutIds.collage_adjust_container_view_nornalfilter);
    }

    // Looks up a child view by id once and keeps it for later calls.
    public View getCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result from findViewById is stored as well, and since get then returns null, a
        // missing id is looked up again on every call.
        View cachedView = (View) this.viewCache.get(resourceId);
        if (cachedView == null) {
            cachedView = this.findViewById(resourceId);
            this.viewCache.put(resourceId, cachedView);
        }

        return cachedView;
    }
}
