/*
 * Drives two sliders, shadow and highlight, each bound to the parameters that resolveFilterParams
 * returns for its type. Listeners are attached once, when the layout is inflated during
 * construction. Each onFilterDelegateChanged then resets the range and starting value of both
 * sliders from their FilterNode and stores that node in the tag. The seek callbacks read the tag
 * to pick the type sent to applyFilterValue.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.norvedex.commonlib.view.TwoLineSeekBar

import app.res.layout.LayoutIds
import app.res.layout.ResId

import filters.FilterNode
import filters.FilterType

import java.util.HashMap

class AdjustShadowHighlightFilterContainerView : BaseAdjustContainerView {

    constructor(context: Context) : super(context) {
        inflateLayout(LayoutIds.collage_adjust_container_view_shadowhightlight)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflateLayout(LayoutIds.collage_adjust_container_view_shadowhightlight)
    }

    override fun onFilterDelegateChanged() {
        super.onFilterDelegateChanged()
        // One variable serves both sliders: it holds the shadow node first and is reassigned to
        // the highlight node below. Each slider keeps its own node through its tag.
        var filterNode = resolveFilterParams(FilterType.Shadowhighlight_Shadow)
        (findCachedView(ResId.shadowItemView) as AdjustItemView).seekBar.reset()
        (findCachedView(ResId.shadowItemView) as AdjustItemView).seekBar.setSeekRange(filterNode.x, filterNode.width, filterNode.y, filterNode.height)
        (findCachedView(ResId.shadowItemView) as AdjustItemView).seekBar.value = filterNode.originY
        (findCachedView(ResId.shadowItemView) as AdjustItemView).seekBar.tag = filterNode

        filterNode = resolveFilterParams(FilterType.Shadowhighlight_Hightlight)
        (findCachedView(ResId.highlightItemView) as AdjustItemView).seekBar.reset()
        (findCachedView(ResId.highlightItemView) as AdjustItemView).seekBar.setSeekRange(filterNode.x, filterNode.width, filterNode.y, filterNode.height)
        (findCachedView(ResId.highlightItemView) as AdjustItemView).seekBar.value = filterNode.originY
        (findCachedView(ResId.highlightItemView) as AdjustItemView).seekBar.tag = filterNode
    }

    /**
     * Attaching listeners here, during construction, means a delegate change only has to refresh
     * ranges, values and tags.
     */
    override fun inflateLayout(rootId: Int) {
        super.inflateLayout(rootId)

        (findCachedView(ResId.shadowItemView) as AdjustItemView).seekBar.setOnSeekChangeListenerNew(this)
        (findCachedView(ResId.highlightItemView) as AdjustItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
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
     * Created on first use and never cleared, so each id hits findViewById only once per view
     * object.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks up a child view by id, caching the result.
    fun findCachedView(id: Int): View {

        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A miss looks the view up and stores it for the next call.
        return viewCache!![id] ?: let {
            val view = findViewById<View>(id)
            viewCache!![id] = view

            view
        }
    }

}
