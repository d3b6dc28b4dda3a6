/*
 * Three slider rows, for green, red and blue colour-balance shift. Each time the filter delegate
 * changes, each row reads its FilterNode through resolveFilterParams. The node's x, width, y and
 * height become the slider range, originY becomes the shown value, and the node is attached as the
 * slider's tag. Each track is then painted with a gradient from the complementary colour through
 * white to the primary, with its line colour set to a zero-alpha string. inflateLayout registers
 * this container as the seek listener for all three sliders, and findCachedView memoizes view
 * lookups by id.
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

public final class AdjustColorBalanceFilterContainerView extends BaseAdjustContainerView {
    /**
     * A raw map from boxed view id to View, created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    public void onFilterDelegateChanged() {//设置值操作
        super.onFilterDelegateChanged();

        // Gradient width is the screen width minus 140 dp. For example, a 1080 px screen at
        // density 3 gives 1080 - 420 = 660 px. The cast requires the context to be an Activity.
        int seekBarWidth = ScreenUtil.getDisplayMetrics((Activity)this.getContext()).widthPixels - ScreenUtil.dpToPx(this.getContext(), 140);
        // Each row follows the same order: reset, set the node's range, set originY as the value,
        // then tag the slider with its node.
        FilterNode node = this.resolveFilterParams(FilterType.COLORBALANCE_GREENSHIFT);
        ((AdjustItemView)this.findCachedView(ViewIds.greenshiftItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.greenshiftItemView)).seekBar.setRange(node.x,
                node.width, node.y, node.height);//设置滚动条的滤镜属性
        ((AdjustItemView)this.findCachedView(ViewIds.greenshiftItemView)).seekBar.setValue(node.originY);//需要显示的值
        ((AdjustItemView)this.findCachedView(ViewIds.greenshiftItemView)).seekBar.setTag(node);

        // The red row is loaded the same way from COLORBALANCE_REDSHIFT.
        node = this.resolveFilterParams(FilterType.COLORBALANCE_REDSHIFT);
        ((AdjustItemView)this.findCachedView(ViewIds.redshiftItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.redshiftItemView)).seekBar.setRange(node.x, node.width, node.y, node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.redshiftItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.redshiftItemView)).seekBar.setTag(node);

        // The blue row is loaded last. The colours that follow pair cyan with red, magenta with
        // green and yellow with blue, each passing through white in the middle.
        node = this.resolveFilterParams(FilterType.COLORBALANCE_BLUESHIFT);
        ((AdjustItemView)this.findCachedView(ViewIds.blueshiftItemView)).seekBar.reset();
        ((AdjustItemView)this.findCachedView(ViewIds.blueshiftItemView)).seekBar.setRange(node.x, node.width, node.y, node.height);
        ((AdjustItemView)this.findCachedView(ViewIds.blueshiftItemView)).seekBar.setValue(node.originY);
        ((AdjustItemView)this.findCachedView(ViewIds.blueshiftItemView)).seekBar.setTag(node);

        ((AdjustItemView)this.findCachedView(ViewIds.redshiftItemView)).seekBar.setLineColor("#00000000");
        ((AdjustItemView)this.findCachedView(ViewIds.greenshiftItemView)).seekBar.setLineColor("#00000000");
        ((AdjustItemView)this.findCachedView(ViewIds.blueshiftItemView)).seekBar.setLineColor("#00000000");

        ((AdjustItemView)this.findCachedView(ViewIds.redshiftItemView)).seekBar.setGradientColors(seekBarWidth, new int[]{Color.CYAN, Color.WHITE, Color.RED}, null);
        ((AdjustItemView)this.findCachedView(ViewIds.greenshiftItemView)).seekBar.setGradientColors(seekBarWidth, new int[]{Color.MAGENTA, Color.WHITE, Color.GREEN}, null);
        ((AdjustItemView)this.findCachedView(ViewIds.blueshiftItemView)).seekBar.setGradientColors(seekBarWidth, new int[]{Color.YELLOW, Color.WHITE, Color.BLUE}, null);
    }

    /**
     * Listeners can be attached only after super inflates the layout, since findCachedView needs
     * the children to exist. Both constructors reach this method.
     */
    @Override
    protected void inflateLayout(int layoutResId) {
        super.inflateLayout(layoutResId);
        ((AdjustItemView)this.findCachedView(ViewIds.redshiftItemView)).seekBar.setOnSeekChangeListenerNew(this);
        ((AdjustItemView)this.findCachedView(ViewIds.blueshiftItemView)).seekBar.setOnSeekChangeListenerNew(this);
        ((AdjustItemView)this.findCachedView(ViewIds.greenshiftItemView)).seekBar.setOnSeekChangeListenerNew(this);
    }

    /**
     * The first lookup of an id calls findViewById and stores the result, and later lookups return
     * the stored View. A null result is stored too, but because null counts as a miss, a missing
     * id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        HashMap cache = this.viewCache;
        Object cached = cache.get(id);
        View view ;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = (View)cached;
        }

        return view;
    }

    /**
     * Passes a default style of 0; both constructors inflate the same colour-balance layout.
     */
    public AdjustColorBalanceFilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colorbalance);
    }

    public AdjustColorBalanceFilterContainerView(Context context) {
        super(context);
        inflateLayout(LayoutIds.collage_adjust_container_view_colorbalance);

    }
}
