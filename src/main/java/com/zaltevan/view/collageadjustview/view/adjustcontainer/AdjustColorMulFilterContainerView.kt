/*
 * Shows red, green and blue seek bars for a color multiply filter and configures all three through
 * one shared routine. On each filter delegate change, setupItem works out which bar it received by
 * comparing it with the views found by id. It then picks the matching filter type and gradient,
 * attaches this view as the listener, and loads the bar's range and value from
 * resolveFilterParams. The resolved node is kept in the bar's tag, which the seek callbacks cast
 * back to find the type to update.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import app.res.layout.LayoutIds
import app.res.layout.ResId
import com.norvedex.commonlib.view.TwoLineSeekBar
import common.util.screen.ScreenUtil
import filters.FilterNode
import filters.FilterType

class AdjustColorMulFilterContainerView : BaseAdjustContainerView {

    constructor(context: Context) : super(context) {
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colormul)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colormul)
    }

    override fun onFilterDelegateChanged() {
        super.onFilterDelegateChanged()
        // Each setupItem call registers the listener and sets the gradient again, so all per-bar
        // setup lives here rather than in inflateLayout.
        findViewById<AdjustItemView>(ResId.redItemView).apply {
            setupItem(this)
        }
        findViewById<AdjustItemView>(ResId.greenItemView).apply {
            setupItem(this)
        }
        findViewById<AdjustItemView>(ResId.blueItemView).apply {
            setupItem(this)
        }
    }

    /**
     * This override only defers to the superclass, because listeners are attached in setupItem
     * instead.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
    }

    override fun onSeekStopped(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        super.onSeekStopped(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            // Passing true refreshes after the final value is applied. rightPercent is not used.
            this.applyFilterValue(it.type, leftPrecent, true)
        }
    }

    private fun setupItem(itemView: AdjustItemView) {
        // These defaults stay in place if the item matches none of the three ids, leaving
        // FILTER_NONE and an empty color array.
        var filterType = FilterType.FILTER_NONE
        var linearColors = intArrayOf()
        val whiteColor = Color.parseColor("#ffffff")
        if (itemView == findViewById<AdjustItemView>(ResId.redItemView)) {
            filterType = FilterType.COLORM_RED
            linearColors = intArrayOf(Color.CYAN, whiteColor, Color.RED)

        } else if (itemView == findViewById<AdjustItemView>(ResId.greenItemView)) {
            filterType = FilterType.COLORM_GREEN
            linearColors = intArrayOf(Color.MAGENTA, whiteColor, Color.GREEN)

        } else if (itemView == findViewById<AdjustItemView>(ResId.blueItemView)) {
            filterType = FilterType.COLORM_BLUE
            linearColors = intArrayOf(Color.YELLOW, whiteColor, Color.BLUE)
        }
        // gradient width: screen width less 130dp
        val gradientWidth = ScreenUtil.getDisplayMetrics(context as Activity).widthPixels - ScreenUtil.dpToPx(context, 130f)
        itemView.seekBar.setGradientColors(
            gradientWidth,
            linearColors,
            null
        )
        itemView.seekBar.setLineColor("#00000000")
        itemView.seekBar.setOnSeekChangeListenerNew(this)
        // When resolveFilterParams yields null, the safe call skips the reset, range, value and
        // tag steps. The bar then stays untagged, and its callbacks do nothing.
        this.resolveFilterParams(filterType)?.apply {
            itemView.seekBar.reset()
            itemView.seekBar.setSeekLength(this.x, this.width, this.y, this.height)
            itemView.seekBar.setValue(this.originY)

            itemView.seekBar.tag = this
        }
    }

    /**
     * Drag updates skip notifyRefresh, and onSeekStopped applies the final value with it.
     */
    override fun onSeekChanged(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        super.onSeekChanged(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            // Bars whose tag is not a FilterNode are skipped, and the rest get their drag position
            // applied with false.
            this.applyFilterValue(it.type, leftPrecent, false)
        }
    }
}
