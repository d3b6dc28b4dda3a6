/*
 * Holds two seek bars, one for shadows and one for highlights, each tied to its own filter type.
 * inflateLayout runs from both constructors and registers this view as the listener of both bars.
 * Each time onFilterDelegateChanged runs, it reloads each bar's range, value and tag from
 * resolveFilterParams. Child views come from findCachedView's lazily built id map.
 */
package com.norvedex.kunicam.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.autoblur.neon.emoji.background.changer.R;
import com.zaltevan.view.collageadjustview.view.adjustcontainer.BaseAdjustContainerView;
import app.res.layout.LayoutIds;

import filters.FilterNode;
import filters.FilterType;

import java.util.HashMap;

public final class AdjustShadowHighlightFilterContainerView extends BaseAdjustContainerView {
    /**
     * Maps Integer view ids to the views found for them; it is created on the first lookup.
     */
    private HashMap viewCache;

    public AdjustShadowHighlightFilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_shadowhightlight);
    }

    @Override
    protected void inflateLayout(int layout) {
        // The listeners are attached here, once per inflation, rather than on each delegate
        // change, so they stay in place across reloads.
        super.inflateLayout(layout);
        ((AdjustItemView) this.findCachedView(R.id.shadowItemView)).seekBar.setOnSeekChangeListenerNew(this);
        ((AdjustItemView) this.findCachedView(R.id.highlightItemView)).seekBar.setOnSeekChangeListenerNew(this);
    }

    public AdjustShadowHighlightFilterContainerView(Context context) {
        super(context);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_shadowhightlight);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    // Looks up a child view by id, caching the result
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // An id with no view is stored as null and reads back as a miss, so it is searched
            // again on every call.
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onFilterDelegateChanged() {
        super.onFilterDelegateChanged();
        // The base runs first. Both types must resolve to a node, or the field reads below throw
        // NullPointerException. Reset comes before setSeekLength and setValue, so earlier state is
        // cleared before the new range and starting value are applied.
        FilterNode shadowFilterNode = resolveFilterParams(FilterType.Shadowhighlight_Shadow);
        ((AdjustItemView) this.findCachedView(R.id.shadowItemView)).seekBar.reset();
        ((AdjustItemView) this.findCachedView(R.id.shadowItemView)).seekBar.setSeekLength(shadowFilterNode.x, shadowFilterNode.width, shadowFilterNode.y, shadowFilterNode.height);

        ((AdjustItemView) this.findCachedView(R.id.shadowItemView)).seekBar.setValue(shadowFilterNode.originY);

        ((AdjustItemView) this.findCachedView(R.id.shadowItemView)).seekBar.setTag(shadowFilterNode);

        // Highlights follow the same sequence as shadows, and the node is kept on that bar through
        // setTag.
        FilterNode highlightFilterNode = resolveFilterParams(FilterType.Shadowhighlight_Hightlight);
        ((AdjustItemView) this.findCachedView(R.id.highlightItemView)).seekBar.reset();
        ((AdjustItemView) this.findCachedView(R.id.highlightItemView)).seekBar.setSeekLength(highlightFilterNode.x, highlightFilterNode.width, highlightFilterNode.y, highlightFilterNode.height);

        ((AdjustItemView) this.findCachedView(R.id.highlightItemView)).seekBar.setValue(highlightFilterNode.originY);

        ((AdjustItemView) this.findCachedView(R.id.highlightItemView)).seekBar.setTag(highlightFilterNode);
    }
}
