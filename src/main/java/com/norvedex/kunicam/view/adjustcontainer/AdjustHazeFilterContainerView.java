/*
 * Shows haze seek bars for red, green and blue plus distance and slope, with two tab buttons that
 * fade their seek-bar containers in and out. Both constructors inflate the layout through the
 * overridden inflateLayout, which selects the color tab and sends both tabs' clicks through
 * selectButton to updateButtonSelection. Each time onFilterDelegateChanged runs, it rebuilds all
 * five bars with setupSeekBar, which registers this view as the listener and loads the range,
 * value and tag from resolveFilterParams. Only the three color bars get a painted gradient. Child
 * views come from findCachedView's lazily built, shared id map.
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
import com.norvedex.commonlib.util.ViewAnimUtil;
import com.norvedex.kunicam.view.AnimateButton;

import filters.FilterNode;
import filters.FilterType;

import common.util.screen.ScreenUtil;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustHazeFilterContainerView extends BaseAdjustContainerView {
    /**
     * Maps Integer view ids to the views found for them; it is created on the first lookup.
     */
    private HashMap viewCache;

    // Looks up a child view by id, caching the result
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // An id with no view is stored as null, and null reads back as a miss, so that id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public AdjustHazeFilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_haze);
    }

    /**
     * Leaves it as the only selected tab: each tab button that differs from it is deselected and
     * its container faded out, and the matching container is faded in. areEqual compares with
     * equals and tolerates null.
     */
    private final void updateButtonSelection(AnimateButton it) {
        if (Intrinsics.areEqual(this.findCachedView(R.id.colorItemView), it)) {
            ViewAnimUtil.fadeIn(this.findCachedView(R.id.colorSeekbarContainer));
        } else {
            ViewAnimUtil.fadeOut(this.findCachedView(R.id.colorSeekbarContainer));
            ((AnimateButton) this.findCachedView(R.id.colorItemView)).setSelected(false);
        }
        if (Intrinsics.areEqual(this.findCachedView(R.id.intensityItemView), it)) {
            ViewAnimUtil.fadeIn(this.findCachedView(R.id.intensitySeekbarContainer));
        } else {
            ViewAnimUtil.fadeOut(this.findCachedView(R.id.intensitySeekbarContainer));
            ((AnimateButton) this.findCachedView(R.id.intensityItemView)).setSelected(false);
        }
        it.setSelected(true);
    }

    /**
     * Matches it against the five haze views to choose a filter type. An unmatched view keeps
     * FILTER_NONE.
     */
    private final void setupSeekBar(AdjustItemView it) {
        FilterType type = FilterType.FILTER_NONE;
        int[] gradientColors = new int[0];
        if (Intrinsics.areEqual(it, this.findCachedView(R.id.redAdjustView))) {
            type = FilterType.HAZE_R;
            // Each gradient runs from clear to the channel color.
            gradientColors = new int[]{Color.TRANSPARENT, Color.RED};
        } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.greenAdjustView))) {
            type = FilterType.HAZE_G;
            gradientColors = new int[]{Color.TRANSPARENT, Color.GREEN};
        } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.blueAdjustView))) {
            type = FilterType.HAZE_B;
            gradientColors = new int[]{Color.TRANSPARENT, Color.BLUE};
        } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.distanceAdjustView))) {
            type = FilterType.HAZE_DISTANCE;
        } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.slopeAdjustView))) {
            type = FilterType.HAZE_SLOPE;
        }
        // Only bars with a non-empty color array get a gradient and line color. The width is the
        // display width minus dpToPx of 130; for example, 1080 px with dpToPx returning 390 gives
        // 690. The context must be an Activity, or the cast throws ClassCastException.
        if (gradientColors.length > 0) {
            int width = ScreenUtil.getDisplayMetrics((Activity) this.getContext()).widthPixels - ScreenUtil.dpToPx(this.getContext(), 130.0f);
            it.seekBar.setGradientColors(width, gradientColors, null);
            it.seekBar.setLineColor("#00000000");
        }

        // The listener is registered even when resolveFilterParams later returns null.
        it.seekBar.setOnSeekChangeListenerNew(this);
        FilterNode filterNode = resolveFilterParams(type);
        // Reset comes before setSeekLength and setValue so the node's range and starting value
        // replace earlier state. With no node, the bar's range, value and tag are left as they
        // were.
        if (filterNode != null) {
            it.seekBar.reset();
            it.seekBar.setSeekLength(filterNode.x, filterNode.width, filterNode.y, filterNode.height);

            it.seekBar.setValue(filterNode.originY);

            it.seekBar.setTag(filterNode);
        }

    }

    public AdjustHazeFilterContainerView(Context context) {
        super(context);
        this.inflateLayout(LayoutIds.collage_adjust_container_view_haze);
    }

    @Override
    protected void inflateLayout(int layout) {
        // This runs from both constructors: the color tab starts selected, so only its container
        // is visible, and then each tab button is given a click listener.
        super.inflateLayout(layout);
        this.updateButtonSelection((AnimateButton) this.findCachedView(R.id.colorItemView));
        this.findCachedView(R.id.intensityItemView).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AdjustHazeFilterContainerView.selectButton(AdjustHazeFilterContainerView.this, (AnimateButton) AdjustHazeFilterContainerView.this.findCachedView(R.id.intensityItemView));
            }
        });

        this.findCachedView(R.id.colorItemView).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AdjustHazeFilterContainerView.selectButton(AdjustHazeFilterContainerView.this, (AnimateButton) AdjustHazeFilterContainerView.this.findCachedView(R.id.colorItemView));
            }
        });
    }

    @Override
    public void onFilterDelegateChanged()  {
        // The base handling runs before the five bars are rebuilt from the current filter
        // parameters.
        super.onFilterDelegateChanged();
        this.setupSeekBar((AdjustItemView) this.findCachedView(R.id.redAdjustView));
        this.setupSeekBar((AdjustItemView) this.findCachedView(R.id.greenAdjustView));
        this.setupSeekBar((AdjustItemView) this.findCachedView(R.id.blueAdjustView));
        this.setupSeekBar((AdjustItemView) this.findCachedView(R.id.distanceAdjustView));
        this.setupSeekBar((AdjustItemView) this.findCachedView(R.id.slopeAdjustView));
    }

    /**
     * The click listeners use this static entry to reach the private updateButtonSelection.
     */
    public static final void selectButton(AdjustHazeFilterContainerView view, AnimateButton it) {
        view.updateButtonSelection(it);
    }
}
