/*
 * Hue, saturation and luminance sliders for an HSL filter. Each time the filter delegate changes,
 * each row reads its FilterNode through resolveFilterParams. The slider is reset, its range is
 * taken from the node's x, width, y and height, originY is set as the value, and the node is kept
 * in the slider's tag. inflateLayout makes this container the seek listener for every row once,
 * after the rows exist. findCachedView memoizes findViewById by id.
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

import app.res.ui.adjust.container.item.ids.ViewIds;

import java.util.HashMap;

public final class AdjustHSLFilterContainerView extends BaseAdjustContainerView {
    /**
     * Lazily created map from boxed view id to View.
     */
    private HashMap viewCache;

    @Override
    public void onFilterDelegateChanged() {
        super.onFilterDelegateChanged();

        // The hue row is loaded first. Saturation and luminance follow with the same reset, range,
        // value and tag steps.
        FilterNode node = this.resolveFilterParams(FilterType.HSL_HUE);
        ((AdjustItemView)this.findCachedView(ViewIds.hueItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.hueItemView)).seekBar.setRange(node.x, node.width, node.y,
                node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.hueItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.hueItemView)).seekBar.setTag(node);

        // HSL_SATURATION supplies the saturation row's range and value.
        node = this.resolveFilterParams(FilterType.HSL_SATURATION);
        ((AdjustItemView)this.findCachedView(ViewIds.saturationItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.saturationItemView)).seekBar.setRange(node.x,
                node.width, node.y, node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.saturationItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.saturationItemView)).seekBar.setTag(node);

        // HSL_LUMINANCE supplies the row found under luminaceItemView.
        node = this.resolveFilterParams(FilterType.HSL_LUMINANCE);
        ((AdjustItemView)this.findCachedView(ViewIds.luminaceItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.luminaceItemView)).seekBar.setRange(node.x,
                node.width, node.y, node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.luminaceItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.luminaceItemView)).seekBar.setTag(node);
    }



    /**
     * super must inflate first, because the listener calls look the rows up through
     * findCachedView.
     */
    @Override
    protected void inflateLayout(int layoutResId) {
        super.inflateLayout(layoutResId);
        ((AdjustItemView)this.findCachedView(ViewIds.luminaceItemView)).seekBar.setOnSeekChangeListenerNew(this);
        ((AdjustItemView)this.findCachedView(ViewIds.hueItemView)).seekBar.setOnSeekChangeListenerNew(this);
        ((AdjustItemView)this.findCachedView(ViewIds.saturationItemView)).seekBar.setOnSeekChangeListenerNew(this);
    }

    /**
     * The first lookup per id calls findViewById and stores the result, and later lookups reuse
     * it. A stored null counts as a miss, so the search is repeated for an absent id.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        HashMap cache = this.viewCache;
        Object cached = cache.get(id);
        View view;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = (View)cached;
        }

        return view;
    }

    /**
     * Passes a default style of 0; both constructors inflate the HSL layout.
     */
    public AdjustHSLFilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflateLayout(LayoutIds.collage_adjust_container_view_hsl);
    }

    public AdjustHSLFilterContainerView(Context context) {
        super(context);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_hsl);
    }

}
