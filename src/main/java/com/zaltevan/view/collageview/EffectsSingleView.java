/*
 * Slider panel for a collage with space, edge and corner sliders plus a confirm button, mapping
 * each slider's numeric tag to an EffectsView.EffectType and reporting values to a
 * SingleEffectListener. It follows the same tag scheme as EffectsView but adds a refresh callback
 * for the confirm button and a separate title label above the space slider.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;

public class EffectsSingleView extends LinearLayout implements TCollageEffectsSliderBar.OnProgressChangeListener, View.OnClickListener {
    

    /**
     * Uses EffectsView.EffectType, so a handler written for EffectsView values understands these
     * too; refresh is sent only from the confirm button.
     */
    public interface SingleEffectListener {
        void onEffectValueChanged(float value, EffectsView.EffectType type);
        void refresh();
    }
    private SingleEffectListener listener;

    public void setListener(SingleEffectListener listener) {
        this.listener = listener;
    }

    TCollageEffectsSliderBar spaceSlider;
    TCollageEffectsSliderBar edgeSlider;
    TCollageEffectsSliderBar cornerSlider;
    TextView paddingTitle;

    public EffectsSingleView(Context context) {
        this(context, null);
    }

    public EffectsSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // slider tags: 1602 space, 1603 edge, 1604 corner, 1605 shadow
    @Override
    public void onProgressChanged(float value, int tag) {
        // Drag steps and stop events are reported the same way, so the listener cannot tell them
        // apart; any tag not listed is dropped, as is everything while no listener is set.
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
            // Same mapping as onProgressChanged, so release sends the final value through the same
            // call.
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

    /**
     * Writes to the separate label from the layout, not into the slider's own text as EffectsView
     * does.
     */
    public void setSliderPaddingBarTitle(String title) {
        this.paddingTitle.setText(title);
    }

    public EffectsSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_effects_single, this, true);
        this.spaceSlider = this.findViewById(ResId.slider_space);
        this.edgeSlider = this.findViewById(ResId.slider_edge);
        this.cornerSlider = this.findViewById(ResId.slider_corner);
        this.paddingTitle = this.findViewById(ResId.spacetextview);
        // These tags are the ones the progress callbacks decode; changing one side requires
        // changing the other.
        this.spaceSlider.setProgressListener(this, 1602);
        this.edgeSlider.setProgressListener(this, 1603);
        this.cornerSlider.setProgressListener(this, 1604);
        // The confirm button forwards refresh through its own click handler; the onClick this
        // class implements is not used for it.
        this.findViewById(ResId.filterconpletebutton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.refresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Arguments follow the tag order space, edge, corner, in the slider's own scale, such as the
     * fractions CollageHandleView computes.
     */
    public void setSliderValues(float spacePer, float edgePer, float cornerPer) {
        this.spaceSlider.setProgressValue(spacePer);
        this.edgeSlider.setProgressValue(edgePer);
        this.cornerSlider.setProgressValue(cornerPer);
    }

}
