/*
 * Shows three seek bars that edit the red, green and blue shift values of a color balance filter.
 * The constructors inflate the layout, and the inflateLayout override then registers this view as
 * the listener on each bar. Each time the filter delegate changes, onFilterDelegateChanged reloads
 * every bar's range and current value from resolveFilterParams and stores the resolved node in the
 * bar's tag. The drag callbacks read that tag back to learn which filter type to update, so a bar
 * whose tag is not a FilterNode changes nothing.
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

class AdjustColorBalanceFilterContainerView: BaseAdjustContainerView {

    constructor(context: Context) : super(context) {
        // Both constructors inflate the same layout, and the overridden inflateLayout also wires
        // the seek listeners as part of that call.
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colorbalance)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        this.inflateLayout(LayoutIds.collage_adjust_container_view_colorbalance)
    }

    override fun onFilterDelegateChanged() {
        super.onFilterDelegateChanged()
        // gradient width: screen width less 140dp
        val gradientWidth = ScreenUtil.getDisplayMetrics(context as Activity).widthPixels - ScreenUtil.dpToPx(context, 140f)
        // Each bar is set up in four steps: it is cleared, given the node's x/width/y/height
        // range, moved to originY, and only then tagged so that later callbacks map it to
        // COLORBALANCE_GREENSHIFT.
        val greenShift = this.resolveFilterParams(FilterType.COLORBALANCE_GREENSHIFT)
        findViewById<AdjustItemView>(ResId.greenshiftItemView)
            .seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.greenshiftItemView)
            .seekBar
            .setSeekLength(greenShift.x, greenShift.width, greenShift.y, greenShift.height)
        findViewById<AdjustItemView>(ResId.greenshiftItemView)
            .seekBar
            .setValue(greenShift.originY)

        // The tag is the only link from a bar back to its filter type, and both onSeekChanged and
        // onSeekStopped depend on it.
        findViewById<AdjustItemView>(ResId.greenshiftItemView)
            .seekBar
            .tag = greenShift

        // The red bar uses the same four steps as the green bar, for COLORBALANCE_REDSHIFT.
        val redShift = this.resolveFilterParams(FilterType.COLORBALANCE_REDSHIFT)
        findViewById<AdjustItemView>(ResId.redshiftItemView)
            .seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.redshiftItemView)
            .seekBar
            .setSeekLength(redShift.x, redShift.width, redShift.y, redShift.height)
        findViewById<AdjustItemView>(ResId.redshiftItemView)
            .seekBar
            .setValue(redShift.originY)

        findViewById<AdjustItemView>(ResId.redshiftItemView)
            .seekBar
            .tag = redShift

        val blueShift = this.resolveFilterParams(FilterType.COLORBALANCE_BLUESHIFT)
        findViewById<AdjustItemView>(ResId.blueshiftItemView)
            .seekBar
            .reset()
        findViewById<AdjustItemView>(ResId.blueshiftItemView)
            .seekBar
            .setSeekLength(blueShift.x, blueShift.width, blueShift.y, blueShift.height)
        findViewById<AdjustItemView>(ResId.blueshiftItemView)
            .seekBar
            .setValue(blueShift.originY)

        findViewById<AdjustItemView>(ResId.blueshiftItemView)
            .seekBar
            .tag = blueShift

        // Line colors and gradients are applied again on every delegate change, after the values
        // are set. They do not depend on the resolved nodes.
        findViewById<AdjustItemView>(ResId.redshiftItemView).seekBar.setLineColor("#00000000")
        findViewById<AdjustItemView>(ResId.greenshiftItemView).seekBar.setLineColor("#00000000")
        findViewById<AdjustItemView>(ResId.blueshiftItemView).seekBar.setLineColor("#00000000")

        // Each gradient has three stops spread over gradientWidth: the channel's complementary
        // color on the left, white in the middle and the channel color on the right. For red that
        // is cyan, white, red. The last argument is passed as null.
        findViewById<AdjustItemView>(ResId.redshiftItemView)
            .seekBar
            .setGradientColors(
                gradientWidth,
                intArrayOf(
                    Color.CYAN,
                    Color.WHITE,
                    Color.RED
                ),
                null
            )
        findViewById<AdjustItemView>(ResId.greenshiftItemView)
            .seekBar
            .setGradientColors(
                gradientWidth,
                intArrayOf(
                    Color.MAGENTA,
                    Color.WHITE,
                    Color.GREEN
                ),
                null
            )
        findViewById<AdjustItemView>(ResId.blueshiftItemView)
            .seekBar
            .setGradientColors(
                gradientWidth,
                intArrayOf(
                    Color.YELLOW,
                    Color.WHITE,
                    Color.BLUE
                ),
                null
            )
    }

    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        // Listeners are attached here rather than in onFilterDelegateChanged, so they are
        // registered once per inflation. Each callback reaches this view together with the bar
        // that fired it.
        findViewById<AdjustItemView>(ResId.redshiftItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(ResId.blueshiftItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(ResId.greenshiftItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun onSeekStopped(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        // Only leftPrecent is applied, and rightPercent goes no further than the superclass.
        // Passing true has applyFilterValue refresh once the drag ends. The safe cast skips any
        // bar not yet tagged by onFilterDelegateChanged.
        super.onSeekStopped(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            this.applyFilterValue(it.type, leftPrecent, true)
        }
    }

    /**
     * During a drag the value is applied without notifyRefresh, and onSeekStopped does the
     * refresh.
     */
    override fun onSeekChanged(
        seekBarNew: TwoLineSeekBar?,
        leftPrecent: Float,
        rightPercent: Float
    ) {
        super.onSeekChanged(seekBarNew, leftPrecent, rightPercent)
        (seekBarNew?.tag as? FilterNode)?.let {
            // As in onSeekStopped, an untagged bar is ignored, and each intermediate position is
            // applied with false.
            this.applyFilterValue(it.type, leftPrecent, false)
        }
    }
}
