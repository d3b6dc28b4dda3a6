/*
 * Gives the temperature and tint sliders their ranges and starting values, and sends their moves
 * on as filter changes. Both constructors inflate the same layout, and the inflate step registers
 * this view as the listener of both bars. When the filter delegate changes, each bar is rebound
 * from resolveFilterParams. After that, every seek event reads the FilterNode stored in the bar's
 * tag and calls applyFilterValue with that node's type.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;

import app.res.layout.LayoutIds;
import com.autoblur.neon.emoji.background.changer.R;
import filters.FilterNode;
import filters.FilterType;

/**
 * Two white-balance sliders, temperature and tint, each bound to one filter type through its
 * FilterNode tag.
 */
public class AdjustWhitebalanceFilterContainerView extends BaseAdjustContainerView {

    public AdjustWhitebalanceFilterContainerView(@NonNull Context context) {
        super(context);
        inflateLayout(LayoutIds.collage_adjust_container_view_whitebalance);
    }

    public AdjustWhitebalanceFilterContainerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs, 0);
        inflateLayout(LayoutIds.collage_adjust_container_view_whitebalance);
    }

    @Override
    protected void inflateLayout(int layout) {
        super.inflateLayout(layout);
        // Registered here rather than in the constructors so both constructors get it, and after
        // super.inflateLayout so the item views already exist for findViewById.
        seekBar(R.id.tempItemView).setOnSeekChangeListenerNew(this);
        seekBar(R.id.tintItemView).setOnSeekChangeListenerNew(this);
    }

    @Override
    public void onFilterDelegateChanged() {
        super.onFilterDelegateChanged();
        bind(seekBar(R.id.tempItemView), resolveFilterParams(FilterType.Whitebalance_Temp));
        bind(seekBar(R.id.tintItemView), resolveFilterParams(FilterType.Whitebalance_Tint));
    }

    private void bind(NormalTwoLineSeekBar bar, FilterNode node) {
        // The bar is reset before the new range and value are set, and the tag is set last.
        bar.reset();
        bar.setRange(node.x, node.width, node.y, node.height);
        bar.setValue(node.originY);
        bar.setTag(node);
    }

    private NormalTwoLineSeekBar seekBar(int itemId) {
        return ((AdjustItemView) findViewById(itemId)).seekBar;
    }

    @Override
    public void onSeekChanged(TwoLineSeekBar view, float value, float ratio) {
        super.onSeekChanged(view, value, ratio);
        // Before the first onFilterDelegateChanged a bar has no FilterNode tag, so its moves reach
        // only the super call.
        if (view.getTag() instanceof FilterNode) {
            // The last argument is false while the finger is still moving and true in
            // onSeekStopped.
            applyFilterValue(((FilterNode) view.getTag()).type, value, false);
        }
    }

    @Override
    public void onSeekStopped(TwoLineSeekBar view, float value, float ratio) {
        super.onSeekStopped(view, value, ratio);
        if (view.getTag() instanceof FilterNode) {
            applyFilterValue(((FilterNode) view.getTag()).type, value, true);
        }
    }
}
