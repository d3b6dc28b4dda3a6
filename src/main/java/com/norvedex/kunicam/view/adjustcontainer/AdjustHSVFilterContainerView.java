/*
 * Shows six color seek bars under two tab buttons, and ties each bar to one HSV filter type with a
 * gradient that ends in that bar's color. Both constructors inflate the layout through the
 * overridden inflateLayout, which selects the first tab and wires both tab buttons to
 * selectButton, which calls updateButtonSelection. Each time onFilterDelegateChanged runs, it
 * rebuilds every bar through setupSeekBar, which paints the gradient, registers this view as the
 * listener and loads the range and value from resolveFilterParams. All child views are fetched
 * through findCachedView, whose id-to-view map every method shares.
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

public final class AdjustHSVFilterContainerView extends BaseAdjustContainerView {
  /**
   * Maps Integer view ids to the views found for them; it is created lazily on the first lookup.
   */
  private HashMap viewCache;

  // Looks up a child view by id, caching the result
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    // A missing id is stored as null, but null also reads back as a miss, so that id is searched
    // again on every call.
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  public AdjustHSVFilterContainerView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.inflateLayout(LayoutIds.collage_adjust_container_view_hsv);
  }

  /**
   * Leaves it as the only selected tab: each tab button that is not it is deselected and its
   * container faded out, and the matching container is faded in. Intrinsics.areEqual compares with
   * equals and tolerates null.
   */
  private final void updateButtonSelection(AnimateButton it) {
    if (Intrinsics.areEqual(this.findCachedView(R.id.rgbItemView), it)) {
      ViewAnimUtil.fadeIn(this.findCachedView(R.id.rgbSeekbarContainer));
    } else {
      ViewAnimUtil.fadeOut(this.findCachedView(R.id.rgbSeekbarContainer));
      ((AnimateButton) this.findCachedView(R.id.rgbItemView)).setSelected(false);
    }
    if (Intrinsics.areEqual(this.findCachedView(R.id.cmyItemView), it)) {
      ViewAnimUtil.fadeIn(this.findCachedView(R.id.cmySeekbarContainer));
    } else {
      ViewAnimUtil.fadeOut(this.findCachedView(R.id.cmySeekbarContainer));
      ((AnimateButton) this.findCachedView(R.id.cmyItemView)).setSelected(false);
    }
    it.setSelected(true);
  }

  /**
   * Chooses the filter type and gradient by matching it against the six channel views. A view that
   * matches none keeps FILTER_NONE and an empty color array.
   */
  private final void setupSeekBar(AdjustItemView it) {
    FilterType type = FilterType.FILTER_NONE;
    int[] gradientColors = new int[0];
    if (Intrinsics.areEqual(it, this.findCachedView(R.id.redAdjustView))) {
      type = FilterType.HSV_RED;
      // Each channel gradient runs from light gray through white to the channel's own color.
      gradientColors = new int[]{Color.parseColor("#e8e8e8"), Color.WHITE, Color.RED};
    } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.greenAdjustView))) {
      type = FilterType.HSV_GREEN;
      gradientColors = new int[]{Color.parseColor("#e8e8e8"), Color.WHITE, Color.GREEN};
    } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.blueAdjustView))) {
      type = FilterType.HSV_BLUE;
      gradientColors = new int[]{Color.parseColor("#e8e8e8"), Color.WHITE, Color.BLUE};
    } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.cyanAdjustView))) {
      type = FilterType.HSV_CYAN;
      gradientColors = new int[]{Color.parseColor("#e8e8e8"), Color.WHITE, Color.CYAN};
    } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.yellowAdjustView))) {
      type = FilterType.HSV_YELLOW;
      gradientColors = new int[]{Color.parseColor("#e8e8e8"), Color.WHITE, Color.YELLOW};
    } else if (Intrinsics.areEqual(it, this.findCachedView(R.id.magentaAdjustView))) {
      type = FilterType.HSV_MEGENTA;
      gradientColors = new int[]{Color.parseColor("#e8e8e8"), Color.WHITE, Color.MAGENTA};
    }
    // The gradient width is the display width minus dpToPx of 140; for example, a 1080 px screen
    // with dpToPx returning 420 gives 660. The context must be an Activity, or this cast throws
    // ClassCastException.
    int width = ScreenUtil.getDisplayMetrics((Activity) this.getContext()).widthPixels - ScreenUtil.dpToPx(this.getContext(), 140.0f);
    it.seekBar.setGradientColors(width, gradientColors, null);
    it.seekBar.setLineColor("#00000000");
    it.seekBar.setOnSeekChangeListenerNew(this);
    FilterNode filterNode = resolveFilterParams(type);
    // Without a node, the bar keeps its gradient and listener but gets no new range, value or tag.
    // Reset comes first so the new range and value replace any earlier state, and the node is kept
    // on the bar through setTag.
    if (filterNode != null) {
      it.seekBar.reset();
      it.seekBar.setSeekLength(filterNode.x, filterNode.width, filterNode.y, filterNode.height);

      it.seekBar.setValue(filterNode.originY);

      it.seekBar.setTag(filterNode);
    }

  }

  public AdjustHSVFilterContainerView(Context context) {
    super(context);
    this.inflateLayout(LayoutIds.collage_adjust_container_view_hsv);
  }

  @Override
  protected void inflateLayout(int layout) {
    // This runs from both constructors once the base has inflated the layout: the first tab starts
    // selected, so only its container is faded in, and then both tab buttons are given click
    // listeners.
    super.inflateLayout(layout);
    this.updateButtonSelection((AnimateButton)this.findCachedView(R.id.rgbItemView));
    this.findCachedView(R.id.rgbItemView).setOnClickListener(new OnClickListener() {
      @Override
      public final void onClick(View it) {
        AdjustHSVFilterContainerView.selectButton(AdjustHSVFilterContainerView.this, (AnimateButton)AdjustHSVFilterContainerView.this.findCachedView(R.id.rgbItemView));
      }
    });

    this.findCachedView(R.id.cmyItemView).setOnClickListener(new OnClickListener() {
      @Override
      public final void onClick(View it) {
        AdjustHSVFilterContainerView.selectButton(AdjustHSVFilterContainerView.this, (AnimateButton)AdjustHSVFilterContainerView.this.findCachedView(R.id.cmyItemView));
      }
    });
  }

  @Override
  public void onFilterDelegateChanged()  {
    // The base handling runs first, and then each of the six bars is rebuilt from the current
    // filter parameters.
    super.onFilterDelegateChanged();
    this.setupSeekBar((AdjustItemView)this.findCachedView(R.id.redAdjustView));
    this.setupSeekBar((AdjustItemView)this.findCachedView(R.id.greenAdjustView));
    this.setupSeekBar((AdjustItemView)this.findCachedView(R.id.blueAdjustView));
    this.setupSeekBar((AdjustItemView)this.findCachedView(R.id.cyanAdjustView));
    this.setupSeekBar((AdjustItemView)this.findCachedView(R.id.magentaAdjustView));
    this.setupSeekBar((AdjustItemView)this.findCachedView(R.id.yellowAdjustView));
  }

  /**
   * The click listeners use this static entry to reach the private updateButtonSelection.
   */
  public static final void selectButton(AdjustHSVFilterContainerView view, AnimateButton it) {
    view.updateButtonSelection(it);
  }
}
