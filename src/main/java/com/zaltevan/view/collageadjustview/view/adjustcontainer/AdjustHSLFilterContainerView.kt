/*
 * Shows hue, saturation and luminance seek bars for an HSL filter. Inflating the layout attaches
 * this view as the listener on each bar. Every filter delegate change then reloads each bar from
 * resolveFilterParams: reset, range, starting value, and finally the FilterNode tag. The seek
 * callbacks use the tag's type to route leftPrecent into applyFilterValue, without a refresh while
 * dragging and with a refresh when the drag stops.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import app.res.layout.LayoutIds
import app.res.layout.ResId
import com.norvedex.commonlib.view.TwoLineSeekBar
import filters.FilterNode
import filters.FilterType

class AdjustHSLFilterContainerView: BaseAdjustContainerView {

    constructor(context: Context) : super(context) {
        this.inflateLayout(LayoutIds.collage_adjust_container_view_hsl)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        this.inflateLayout(LayoutIds.collage_adjust_container_view_hsl)
    }

    override fun onFilterDelegateChanged() {
        super.onFilterDelegateChanged()
        // Each bar takes its range from the node's x, width, y and height and its starting value
        // from originY. The tag is set last and links the bar to HSL_HUE.
        val hue = this.resolveFilterParams(FilterType.HSL_HUE)
        findViewById<AdjustItemView>(ResId.hueItemView).seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.hueItemView).seekBar
            .setSeekLength(hue.x, hue.width, hue.y, hue.height)
        findViewById<AdjustItemView>(ResId.hueItemView).seekBar
            .setValue(hue.originY)

        findViewById<AdjustItemView>(ResId.hueItemView).seekBar
            .tag = hue

        val saturation = this.resolveFilterParams(FilterType.HSL_SATURATION)
        findViewById<AdjustItemView>(ResId.saturationItemView).seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.saturationItemView).seekBar
            .setSeekLength(saturation.x, saturation.width, saturation.y, saturation.height)
        findViewById<AdjustItemView>(ResId.saturationItemView).seekBar
            .setValue(saturation.originY)

        findViewById<AdjustItemView>(ResId.saturationItemView).seekBar
            .tag = saturation

        // The luminance bar is found under the id luminaceItemView, both here and in
        // inflateLayout.
        val luminance = this.resolveFilterParams(FilterType.HSL_LUMINANCE)
        findViewById<AdjustItemView>(ResId.luminaceItemView).seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.luminaceItemView).seekBar
            .setSeekLength(luminance.x, luminance.width, luminance.y, luminance.height)
        findViewById<AdjustItemView>(ResId.luminaceItemView).seekBar
            .setValue(luminance.originY)

        findViewById<AdjustItemView>(ResId.luminaceItemView).seekBar
            .tag = luminance
    }

    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        // The order of registration does not matter, because callbacks take the filter type from
        // the bar's tag rather than from its id.
        findViewById<AdjustItemView>(ResId.luminaceItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(ResId.hueItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(ResId.saturationItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun onSeekStopped(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        super.onSeekStopped(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            // Applies the resting position with refresh, and rightPercent is ignored.
            this.applyFilterValue(it.type, leftPrecent, true)
        }
    }

    override fun onSeekChanged(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        // During a drag each position is applied with false, which leaves the refresh to
        // onSeekStopped. Untagged bars change nothing.
        super.onSeekChanged(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            this.applyFilterValue(it.type, leftPrecent, false)
        }
    }
}
