/*
 * Drives a panel of six color sliders whose two slider containers are switched by an RGB button
 * and a CMY button. Construction inflates the layout, shows the RGB container and wires both
 * buttons. Each call to onFilterDelegateChanged then rebinds every slider to the FilterNode that
 * resolveFilterParams returns for its channel, storing that node in the slider's tag. The seek
 * callbacks read the tag back to choose the filter type passed to applyFilterValue, so an untagged
 * slider has no effect.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.norvedex.kunicam.view.AnimateButton
import com.norvedex.commonlib.util.ViewAnimUtil
import com.norvedex.commonlib.view.TwoLineSeekBar

import common.util.screen.ScreenUtil

import app.res.layout.LayoutIds
import app.res.layout.ResId

import filters.FilterNode
import filters.FilterType

import java.util.HashMap

class AdjustHSVFilterContainerView : BaseAdjustContainerView {

    constructor(context: Context) : super(context) {
        inflateLayout(LayoutIds.collage_adjust_container_view_hsv)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(LayoutIds.collage_adjust_container_view_hsv)
    }

    override fun onFilterDelegateChanged() {
        super.onFilterDelegateChanged()
        // Rebinds all six sliders each time the delegate changes, so every range, starting value
        // and tag follows the new delegate's parameters.
        initAdjustItem(findCachedView(ResId.redAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.greenAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.blueAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.cyanAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.magentaAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.yellowAdjustView) as AdjustItemView)
    }

    override fun inflateLayout(rootId: Int) {
        super.inflateLayout(rootId)
        // Runs once with the RGB button, so the RGB container starts visible and selected and the
        // CMY container starts faded out.
        updateButtonState(findCachedView(ResId.rgbItemView) as AnimateButton)
        (findCachedView(ResId.rgbItemView) as AnimateButton).setOnClickListener {
            updateButtonState(findCachedView(ResId.rgbItemView) as AnimateButton)
        }
        (findCachedView(ResId.cmyItemView) as AnimateButton).setOnClickListener {
            updateButtonState(findCachedView(ResId.cmyItemView) as AnimateButton)
        }
    }

    /**
     * Leaves exactly one of the two buttons selected: its container fades in, while the other
     * container fades out and its button is deselected. Example: tapping CMY fades out the RGB
     * container, clears RGB, fades in the CMY container and selects CMY. Tapping a button that is
     * already selected only replays its fade-in.
     */
    private fun updateButtonState(button: AnimateButton) {
        if (findCachedView(ResId.rgbItemView) == button) {
            ViewAnimUtil.fadeIn(findCachedView(ResId.rgbSeekbarContainer) as LinearLayout)
        } else {
            ViewAnimUtil.fadeOut(findCachedView(ResId.rgbSeekbarContainer) as LinearLayout)
            (findCachedView(ResId.rgbItemView) as AnimateButton).isSelected = false
        }

        if (findCachedView(ResId.cmyItemView) == button) {
            ViewAnimUtil.fadeIn(findCachedView(ResId.cmySeekbarContainer) as LinearLayout)
        } else {
            ViewAnimUtil.fadeOut(findCachedView(ResId.cmySeekbarContainer) as LinearLayout)
            (findCachedView(ResId.cmyItemView) as AnimateButton).isSelected = false
        }

        button.isSelected = true
    }

    private fun initAdjustItem(view: AdjustItemView) {

        // The channel is chosen by matching the passed view against the cached views; a view that
        // matches none gives FILTER_NONE here and an empty color array below.
        val filterType = when (view) {
            findCachedView(ResId.redAdjustView) -> {
                FilterType.HSV_RED
            }
            findCachedView(ResId.greenAdjustView) -> {
                FilterType.HSV_GREEN
            }
            findCachedView(ResId.blueAdjustView) -> {
                FilterType.HSV_BLUE
            }
            findCachedView(ResId.cyanAdjustView) -> {
                FilterType.HSV_CYAN
            }
            findCachedView(ResId.yellowAdjustView) -> {
                FilterType.HSV_YELLOW
            }
            findCachedView(ResId.magentaAdjustView) -> {
                FilterType.HSV_MEGENTA
            }
            else -> {
                FilterType.FILTER_NONE
            }
        }

        // Each track is a three-stop gradient that ends in the channel's own color.
        val colorArray = when (view) {
            findCachedView(ResId.redAdjustView) -> {
                intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.RED)
            }
            findCachedView(ResId.greenAdjustView) -> {
                intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.GREEN)
            }
            findCachedView(ResId.blueAdjustView) -> {
                intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.BLUE)
            }
            findCachedView(ResId.cyanAdjustView) -> {
                intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.CYAN)
            }
            findCachedView(ResId.yellowAdjustView) -> {
                intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.YELLOW)
            }
            findCachedView(ResId.magentaAdjustView) -> {
                intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.MAGENTA)
            }
            else -> {
                intArrayOf()
            }
        }

        // Requires the view's context to be an Activity; any other context makes this cast throw
        // ClassCastException.
        val screenWidth = ScreenUtil.getDisplayMetrics(context as Activity).widthPixels

        // The gradient spans the screen width minus 140 dp. Example: on a 1080 px wide screen
        // where dpToPx gives 420 for 140 dp, the width is 660.
        view.seekBar.setGradientColors(screenWidth - ScreenUtil.dpToPx(context, 140f), colorArray, null)
        view.seekBar.setLineColor("#00000000")
        // Registers this container as the listener, so the onSeekChanged and onSeekStopped
        // overrides below receive every slider's events.
        view.seekBar.setOnSeekChangeListenerNew(this)
        val node = resolveFilterParams(filterType)
        // When nothing resolves, the slider keeps whatever range, value and tag it already had;
        // one that was never tagged stays inert.
        if (node != null) {
            view.seekBar.reset()
            view.seekBar.setSeekRange(node.x, node.width, node.y, node.height)
            view.seekBar.value = node.originY
            // The tag is the only link from a slider back to its filter type in the seek
            // callbacks.
            view.seekBar.tag = node
        }
    }

    override fun onSeekChanged(trackSeekBar: TwoLineSeekBar?, progress: Float, seek: Float) {
        super.onSeekChanged(trackSeekBar, progress, seek)

        // Only a slider tagged with a FilterNode applies a value. The change call passes false and
        // the release call passes true, so the released value is rendered.
        val filterDataNode = trackSeekBar?.tag
        if (filterDataNode is FilterNode) {
            applyFilterValue(filterDataNode.type, progress, false)
        }
    }

    /**
     * 调整完毕
     */
    override fun onSeekStopped(trackSeekBar: TwoLineSeekBar?, progress: Float, seek: Float) {
        super.onSeekStopped(trackSeekBar, progress, seek)

        val filterDataNode = trackSeekBar?.tag
        if (filterDataNode is FilterNode) {
            applyFilterValue(filterDataNode.type, progress, true)
        }
    }


    /**
     * Created on the first lookup and never cleared, so each id goes through findViewById once and
     * later calls return that same view object.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks up a child view by id, caching the result.
    fun findCachedView(id: Int): View {

        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A missing entry falls through to findViewById, and the result is stored for the next
        // call.
        return viewCache!![id] ?: let {
            val view = findViewById<View>(id)
            viewCache!![id] = view

            view
        }
    }

}
