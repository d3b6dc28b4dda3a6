/*
 * Three slider rows for colour levels: gamma, light and dark. Each time the filter delegate
 * changes, each row gets its FilterNode from resolveFilterParams. The slider is reset, its range
 * is set from the node's x, width, y and height, originY becomes the shown value, and the node is
 * stored as the slider's tag. inflateLayout registers this container as the seek listener once,
 * right after the layout exists. findCachedView keeps each row view after its first lookup.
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

public final class AdjustColorlevelGammaFilterContainerView extends BaseAdjustContainerView {
    /**
     * Lazily created map from boxed view id to View.
     */
    private HashMap viewCache;


    @Override
    public void onFilterDelegateChanged() {
        super.onFilterDelegateChanged();

        // LEVEL_GAMMA feeds the gamma row; LEVEL_Light and LEVEL_Dark below feed the light and
        // dark rows in the same reset, range, value, tag order.
        FilterNode node = this.resolveFilterParams(FilterType.LEVEL_GAMMA);
        ((AdjustItemView)this.findCachedView(ViewIds.gammaItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.gammaItemView)).seekBar.setRange(node.x, node.width, node.y,
                node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.gammaItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.gammaItemView)).seekBar.setTag(node);

        // The light row takes its range and starting value from the LEVEL_Light node.
        node = this.resolveFilterParams(FilterType.LEVEL_Light);
        ((AdjustItemView)this.findCachedView(ViewIds.lightItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.lightItemView)).seekBar.setRange(node.x, node.width, node.y,
                node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.lightItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.lightItemView)).seekBar.setTag(node);

        // The dark row takes its range and starting value from the LEVEL_Dark node.
        node = this.resolveFilterParams(FilterType.LEVEL_Dark);
        ((AdjustItemView)this.findCachedView(ViewIds.darkItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.darkItemView)).seekBar.setRange(node.x, node.width, node.y,
                node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.darkItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.darkItemView)).seekBar.setTag(node);
    }



    /**
     * Runs from both constructors. Listeners are attached only after super has inflated the rows,
     * because findCachedView needs them to exist.
     */
    @Override
    protected void inflateLayout(int layoutResId) {
        super.inflateLayout(layoutResId);
        ((AdjustItemView)this.findCachedView(ViewIds.lightItemView)).seekBar.setOnSeekChangeListenerNew(this);
        ((AdjustItemView)this.findCachedView(ViewIds.darkItemView)).seekBar.setOnSeekChangeListenerNew(this);
        ((AdjustItemView)this.findCachedView(ViewIds.gammaItemView)).seekBar.setOnSeekChangeListenerNew(this);
    }

    /**
     * Misses call findViewById and store the result, even when it is null. Because a stored null
     * reads as a miss, a missing id is searched again on every call.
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
     * Both constructors inflate the colour-level/gamma layout; the attrs form passes a default
     * style of 0.
     */
    public AdjustColorlevelGammaFilterContainerView(Context context) {
        super(context);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colorlevelgamma);
    }

    public AdjustColorlevelGammaFilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colorlevelgamma);
    }
}
