/*
 * Shows three seek bars for the gamma, light and dark settings of a color level filter. The
 * constructors inflate the layout, and the inflateLayout override registers this view as the
 * listener on all three bars. When the filter delegate changes, each bar is reset, given the range
 * and current value of its resolved FilterNode, and tagged with that node. The seek callbacks cast
 * the tag back and apply leftPrecent to the node's type, refreshing only when the drag stops.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import app.res.layout.LayoutIds
import app.res.layout.ResId
import com.norvedex.commonlib.view.TwoLineSeekBar
import filters.FilterNode
import filters.FilterType

class AdjustColorlevelGammaFilterContainerView : BaseAdjustContainerView {

    constructor(context: Context) : super(context) {
        // Both constructors go through the overridden inflateLayout, so the listeners are wired
        // during construction.
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colorlevelgamma)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colorlevelgamma)
    }

    override fun onFilterDelegateChanged() {
        super.onFilterDelegateChanged()
        // Each bar follows the same order: reset, range from x/width/y/height, position from
        // originY, then the tag that the callbacks read.
        val gamma = this.resolveFilterParams(FilterType.LEVEL_GAMMA)
        findViewById<AdjustItemView>(ResId.gammaItemView)
            .seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.gammaItemView)
            .seekBar
            .setSeekLength(gamma.x, gamma.width, gamma.y, gamma.height)
        findViewById<AdjustItemView>(ResId.gammaItemView)
            .seekBar
            .setValue(gamma.originY)

        // Without this tag the bar's callbacks skip the update, since they need a FilterNode to
        // know the type.
        findViewById<AdjustItemView>(ResId.gammaItemView)
            .seekBar
            .tag = gamma

        // LEVEL_Light and LEVEL_Dark follow the same four steps as gamma.
        val light = this.resolveFilterParams(FilterType.LEVEL_Light)
        findViewById<AdjustItemView>(ResId.lightItemView)
            .seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.lightItemView)
            .seekBar
            .setSeekLength(light.x, light.width, light.y, light.height)
        findViewById<AdjustItemView>(ResId.lightItemView)
            .seekBar
            .setValue(light.originY)

        findViewById<AdjustItemView>(ResId.lightItemView)
            .seekBar
            .tag = light

        val dark = this.resolveFilterParams(FilterType.LEVEL_Dark)
        findViewById<AdjustItemView>(ResId.darkItemView)
            .seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.darkItemView)
            .seekBar
            .setSeekLength(dark.x, dark.width, dark.y, dark.height)
        findViewById<AdjustItemView>(ResId.darkItemView)
            .seekBar
            .setValue(dark.originY)

        findViewById<AdjustItemView>(ResId.darkItemView)
            .seekBar
            .tag = dark
    }

    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        // Registered once per inflation. All three bars share this view as their listener and are
        // told apart by their tags.
        findViewById<AdjustItemView>(ResId.lightItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(ResId.darkItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(ResId.gammaItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun onSeekStopped(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        super.onSeekStopped(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            // The final position is applied with refresh, and rightPercent only reaches the
            // superclass.
            this.applyFilterValue(it.type, leftPrecent, true)
        }
    }

    /**
     * While dragging, values are applied without notifyRefresh, and onSeekStopped refreshes at
     * the end.
     */
    override fun onSeekChanged(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        super.onSeekChanged(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            // Bars whose tag is not a FilterNode are ignored here as well.
            this.applyFilterValue(it.type, leftPrecent, false)
        }
    }

}
