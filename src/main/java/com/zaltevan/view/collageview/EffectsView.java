/*
 * Border panel with three sliders, space, edge and corner, that reports each slider change to an
 * EffectValueListener as a value paired with an EffectType. Each slider is registered with a
 * numeric tag and both progress callbacks turn that tag back into the enum, so the tags set in the
 * constructor and the checks in the callbacks must match. CollageHandleView seeds the positions
 * through setSliderValues when the border tab opens.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;

public class EffectsView extends LinearLayout implements TCollageEffectsSliderBar.OnProgressChangeListener, View.OnClickListener {
    

    /**
     * Effect_None has no tag in this class and is never sent by it; Effect_Shadow is sent only for
     * tag 1605.
     */
    public enum EffectType {
        Effect_None,
        Effect_Space,
        Effect_Edge,
        Effect_Corner,
        Effect_Shadow
    }

    public interface EffectValueListener {
        void onEffectValueChanged(float value, EffectType type);
    }
    /**
     * May be null; slider events are then dropped.
     */
    private EffectValueListener listener;

    public void setListener(EffectValueListener listener) {
        this.listener = listener;
    }

    TCollageEffectsSliderBar spaceSlider;
    TCollageEffectsSliderBar edgeSlider;
    TCollageEffectsSliderBar cornerSlider;

    public EffectsView(Context context) {
        this(context, null);
    }

    public EffectsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // slider tags: 1602 space, 1603 edge, 1604 corner, 1605 shadow
    @Override
    public void onProgressChanged(float value, int tag) {
        // Drag steps and stop events are handled identically, so the listener gets a value on
        // every step and again on a stop, with no way to tell them apart.
        if (this.listener != null) {
            if (tag == 1604)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Corner);
            else if (tag == 1602)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Space);
            else if (tag == 1603)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Edge);
            else if (tag == 1605)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Shadow);
        }
    }

    @Override
    public void onProgressStopped(float value, int tag) {
        if (this.listener != null) {
            // Same mapping as onProgressChanged.
            if (tag == 1604)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Corner);
            else if (tag == 1602)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Space);
            else if (tag == 1603)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Edge);
            else if (tag == 1605)
                this.listener.onEffectValueChanged(value, EffectsView.EffectType.Effect_Shadow);
        }
    }

    public void setSliderPaddingBarTitle(String title) {
        // Writes into the space slider's valueText field directly, so that text now shows the
        // title instead.
        this.spaceSlider.valueText.setText(title);
    }

    public EffectsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_effects, this, true);
        this.spaceSlider = this.findViewById(ResId.slider_space);
        this.edgeSlider = this.findViewById(ResId.slider_edge);
        this.cornerSlider = this.findViewById(ResId.slider_corner);
        // These tags are what the progress callbacks decode back into EffectType values.
        this.spaceSlider.setProgressListener(this, 1602);
        this.edgeSlider.setProgressListener(this, 1603);
        this.cornerSlider.setProgressListener(this, 1604);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Arguments follow the order space, edge, corner; CollageHandleView passes padding, frame size
     * and radian in that order.
     */
    public void setSliderValues(float spacePer, float edgePer, float cornerPer) {
        this.spaceSlider.setProgressValue(spacePer);
        this.edgeSlider.setProgressValue(edgePer);
        this.cornerSlider.setProgressValue(cornerPer);
    }

}
