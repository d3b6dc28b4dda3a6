/*
 * Drives a haze panel of five sliders: red, green and blue channel sliders with tinted tracks,
 * plus distance and slope. Two slider containers are switched by a color button and an intensity
 * button. Construction inflates the layout, shows the color container and wires both buttons. Each
 * onFilterDelegateChanged rebinds every slider to what resolveFilterParams returns for its HAZE
 * type and keeps that FilterNode in the slider's tag, which the seek callbacks read to pick the
 * type sent to applyFilterValue.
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

class AdjustHazeFilterContainerView : BaseAdjustContainerView {

    constructor(context: Context) : super(context) {
        inflateLayout(LayoutIds.collage_adjust_container_view_haze)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(LayoutIds.collage_adjust_container_view_haze)
    }

    /**
     * Rebinds all five sliders whenever the delegate changes.
     */
    override fun onFilterDelegateChanged() {
        super.onFilterDelegateChanged()
        initAdjustItem(findCachedView(ResId.redAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.greenAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.blueAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.distanceAdjustView) as AdjustItemView)
        initAdjustItem(findCachedView(ResId.slopeAdjustView) as AdjustItemView)
    }

    override fun inflateLayout(rootId: Int) {
        super.inflateLayout(rootId)
        // Starts with the color container visible and the color button selected.
        updateButtonState(findCachedView(ResId.colorItemView) as AnimateButton)
        (findCachedView(ResId.colorItemView) as AnimateButton).setOnClickListener {
            updateButtonState(findCachedView(ResId.colorItemView) as AnimateButton)
        }
        (findCachedView(ResId.intensityItemView) as AnimateButton).setOnClickListener {
            updateButtonState(findCachedView(ResId.intensityItemView) as AnimateButton)
        }
    }

    /**
     * Selects the given button and fades in its container, while the other container fades out and
     * its button is deselected. Example: tapping intensity hides the color container, clears the
     * color button, shows the intensity container and selects intensity.
     */
    private fun updateButtonState(button: AnimateButton) {
        if (findCachedView(ResId.colorItemView) == button) {
            ViewAnimUtil.fadeIn(findCachedView(ResId.colorSeekbarContainer) as LinearLayout)
        } else {
            ViewAnimUtil.fadeOut(findCachedView(ResId.colorSeekbarContainer) as LinearLayout)
            (findCachedView(ResId.colorItemView) as AnimateButton).isSelected = false
        }

        if (findCachedView(ResId.intensityItemView) == button) {
            ViewAnimUtil.fadeIn(findCachedView(ResId.intensitySeekbarContainer) as LinearLayout)
        } else {
            ViewAnimUtil.fadeOut(findCachedView(ResId.intensitySeekbarContainer) as LinearLayout)
            (findCachedView(ResId.intensityItemView) as AnimateButton).isSelected = false
        }

        button.isSelected = true
    }

    private fun initAdjustItem(view: AdjustItemView) {

        // The view is matched against the cached views; an unmatched view maps to FILTER_NONE.
        val filterType = when (view) {
            findCachedView(ResId.redAdjustView) -> {
                FilterType.HAZE_R
            }
            findCachedView(ResId.greenAdjustView) -> {
                FilterType.HAZE_G
            }
            findCachedView(ResId.blueAdjustView) -> {
                FilterType.HAZE_B
            }
            findCachedView(ResId.distanceAdjustView) -> {
                FilterType.HAZE_DISTANCE
            }
            findCachedView(ResId.slopeAdjustView) -> {
                FilterType.HAZE_SLOPE
            }
            else -> {
                FilterType.FILTER_NONE
            }
        }

        // Distance, slope and any unmatched view get null rather than an array, so the gradient
        // step below is skipped for them.
        val colorArray = when (view) {
            findCachedView(ResId.redAdjustView) -> {
                intArrayOf(Color.TRANSPARENT, Color.RED)
            }
            findCachedView(ResId.greenAdjustView) -> {
                intArrayOf(Color.TRANSPARENT, Color.GREEN)
            }
            findCachedView(ResId.blueAdjustView) -> {
                intArrayOf(Color.TRANSPARENT, Color.BLUE)
            }
            else -> {
                null
            }
        }

        // Only the color channels get a gradient track.
        if (colorArray?.isNotEmpty() == true) {
            // Requires an Activity context, or the cast throws. The width is the screen width
            // minus 130 dp. Example: on a 1080 px screen where dpToPx gives 390 for 130 dp, the
            // width is 690.
            val screenWidth = ScreenUtil.getDisplayMetrics(context as Activity).widthPixels
            // Each color track is a two-stop gradient running from transparent to the channel
            // color.
            view.seekBar.setGradientColors(screenWidth - ScreenUtil.dpToPx(context, 130f), colorArray, null)
            view.seekBar.setLineColor("#00000000")
        }

        // Registered for every slider, including distance and slope, whose tracks keep their
        // default look.
        view.seekBar.setOnSeekChangeListenerNew(this)
        val node = resolveFilterParams(filterType)
        // A null node leaves the slider's earlier range, value and tag unchanged.
        if (node != null) {
            view.seekBar.reset()
            view.seekBar.setSeekRange(node.x, node.width, node.y, node.height)
            view.seekBar.value = node.originY
            // This tag is what lets the seek callbacks know which HAZE type the slider controls.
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
     * Created on first use and never cleared, so each id is resolved through findViewById only
     * once.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks up a child view by id, caching the result.
    fun findCachedView(id: Int): View {

        if (viewCache == null) {
            viewCache = HashMap()
        }

        // On a miss the view is looked up and stored, so later calls return the same object.
        return viewCache!![id] ?: let {
            val view = findViewById<View>(id)
            viewCache!![id] = view

            view
        }
    }

}
