/*
 * Wraps a single seek bar that adjusts whichever filter type a caller passes in.
 * setCurrentFilterInfo registers this view as the bar's listener, asks resolveFilterParams for
 * that type's node and, when it gets one, stores the node as the bar's tag, resets the bar and
 * loads its range and value. No onFilterDelegateChanged override is present, so the bar changes
 * only when setCurrentFilterInfo is called.
 */
package com.norvedex.kunicam.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autoblur.neon.emoji.background.changer.R;
import com.zaltevan.view.collageadjustview.view.adjustcontainer.BaseAdjustContainerView;
import app.res.layout.LayoutIds;
import com.norvedex.commonlib.view.NormalTwoLineSeekBar;

import filters.FilterNode;
import filters.FilterType;

import java.util.HashMap;

public final class AdjustNormalFilterContainerView extends BaseAdjustContainerView {
    /**
     * Maps Integer view ids to the views found for them; it is created on the first lookup.
     */
    private HashMap viewCache;

    public AdjustNormalFilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_nornalfilter);
    }

    @Override
    protected void inflateLayout(int layout) {
        // Only delegates to the base, adding no wiring of its own.
        super.inflateLayout(layout);
    }

    public AdjustNormalFilterContainerView(Context context) {
        super(context);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_nornalfilter);
    }

    public final void setCurrentFilterInfo(FilterType type) {
        ((NormalTwoLineSeekBar)this.findCachedView(R.id.filterSeekBar)).setOnSeekChangeListenerNew(this);
        FilterNode filterNode = resolveFilterParams(type);

        // With no node, the listener stays registered but the bar's range, value and tag are not
        // touched.
        if (null != filterNode) {
            ((NormalTwoLineSeekBar)this.findCachedView(R.id.filterSeekBar)).setTag(filterNode);

            ((NormalTwoLineSeekBar)this.findCachedView(R.id.filterSeekBar)).reset();
            ((NormalTwoLineSeekBar)this.findCachedView(R.id.filterSeekBar)).setSeekLength(filterNode.x, filterNode.width, filterNode.y, filterNode.height);

            ((NormalTwoLineSeekBar)this.findCachedView(R.id.filterSeekBar)).setValue(filterNode.originY);
        }

    }

    // Looks up a child view by id, caching the result
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // An id with no view is stored as null and reads back as a miss, so it is searched again
        // on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
