/*
 * Red, green and blue multiplier sliders. Each time the filter delegate changes, setupItemView
 * runs on each of the three rows. It picks the row's filter type and gradient by comparing the row
 * with the cached views, styles the track, and registers this container as the seek listener. It
 * then loads the range, value and tag from the row's FilterNode when one is returned. Because
 * listener registration happens there rather than in inflateLayout, it is repeated on every
 * delegate change.
 */
package com.norvedex.kunicam.view.adjustcontainer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.autoblur.neon.emoji.background.changer.R;
import com.zaltevan.view.collageadjustview.view.adjustcontainer.BaseAdjustContainerView;
import app.res.layout.LayoutIds;

import filters.FilterNode;
import filters.FilterType;

import common.util.screen.ScreenUtil;

import app.res.ui.adjust.container.item.ids.ViewIds;

import java.util.HashMap;
import java.util.Objects;

public final class AdjustColorMulFilterContainerView extends BaseAdjustContainerView  {
    /**
     * Lazily created map from boxed view id to View.
     */
    private HashMap viewCache;


    @Override
    public void onFilterDelegateChanged() {
        super.onFilterDelegateChanged();

        this.setupItemView((AdjustItemView) this.findCachedView(ViewIds.redItemView));

        this.setupItemView((AdjustItemView) this.findCachedView(ViewIds.greenItemView));

        this.setupItemView((AdjustItemView) this.findCachedView(ViewIds.blueItemView));
    }



    /**
     * Only defers to super, since the listeners are attached in setupItemView.
     */
    @Override
    protected void inflateLayout(int layoutResId) {
        super.inflateLayout(layoutResId);
    }

    /**
     * The first call per id runs findViewById and stores the result, and later calls reuse it. A
     * stored null counts as a miss, so a missing id is searched again.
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
            view = (View) cached;
        }

        return view;
    }

    /**
     * Rows are matched by comparing against the cached views, so the order of checks is red,
     * green, blue. A view that matches none keeps FILTER_NONE and an empty colour array.
     */
    private void setupItemView(AdjustItemView itemView) {
        FilterType filterType = FilterType.FILTER_NONE;
        int[] colors = new int[0];
        int white = Color.parseColor("#ffffff");
        if (Objects.equals(itemView, this.findCachedView(ViewIds.redItemView))) {
            filterType = FilterType.COLORM_RED;
            colors = new int[]{Color.CYAN, white, Color.RED};
        } else if (Objects.equals(itemView, this.findCachedView(ViewIds.greenItemView))) {
            filterType = FilterType.COLORM_GREEN;
            colors = new int[]{Color.MAGENTA, white, Color.GREEN};
        } else if (Objects.equals(itemView, this.findCachedView(ViewIds.blueItemView))) {
            filterType = FilterType.COLORM_BLUE;
            colors = new int[]{Color.YELLOW, white, Color.BLUE};
        }

        // The margin here is 130 dp. For example, a 1080 px screen at density 3 gives 1080 - 390 =
        // 690 px.
        int seekBarWidth = ScreenUtil.getDisplayMetrics((Activity)this.getContext()).widthPixels - ScreenUtil.dpToPx(this.getContext(), 130);
        itemView.seekBar.setGradientColors(seekBarWidth, colors, null);
        itemView.seekBar.setLineColor("#00000000");
        itemView.seekBar.setOnSeekChangeListenerNew(this);
        FilterNode node = this.resolveFilterParams(filterType);
        // With no node, the slider keeps its previous range, value and tag, but still gets the
        // gradient and the listener.
        if (node != null) {
            itemView.seekBar.reset();
            itemView.seekBar.setRange(node.x, node.width, node.y, node.height);
            itemView.seekBar.setValue(node.originY);
            itemView.seekBar.setTag(node);
        }

    }

    /**
     * Passes a default style of 0; both constructors inflate the colour-multiplier layout.
     */
    public AdjustColorMulFilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colormul);
    }

    public AdjustColorMulFilterContainerView(Context context) {
        super(context);
        inflateLayout(LayoutIds.collage_adjust_container_view_colormul);
    }
}
