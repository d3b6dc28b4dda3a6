/*
 * Wraps a two-line seek bar with a value label and reports the bar's position to one listener as a
 * fraction. The bar runs from 0 to 100. Moves and the end of a drag are divided by 100 before they
 * reach the listener, together with the slider type. setProgressValue multiplies by 100 to go the
 * other way.
 */
package com.zaltevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;

import lib.collage.R;

import java.util.Locale;

public class TCollageSliderView extends LinearLayout {

    NormalTwoLineSeekBar seekBar;
    public interface SliderListener {
        public void onValueChanged(float value, int type);
        public void onValueChangeFinished(float value, int type);
    }

    private SliderListener listener;

    private int sliderType;
    TextView valueText;

    public TCollageSliderView(Context context) {
        this(context, null);
    }

    public void setListener(SliderListener listener) {
        this.listener = listener;
    }

    /** Passed back with every value, so one listener can tell several sliders apart. */
    public void setSliderType(int sliderType) {
        this.sliderType = sliderType;
    }

    public void setProgressValue(float progress) {
        // The cast truncates: 0.5 gives 50, but 0.999 gives 99, not 100.
        seekBar.setValue((int)(progress*100));
    }

    public TCollageSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so every instance inflates the layout into itself
     * and starts the bar at 0.
     */
    public TCollageSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_effects_slider, this, true);
        seekBar = findViewById(R.id.seekbar);
        valueText = findViewById(R.id.text);

        seekBar.configure(0, 100, (float) 0, 1);
        seekBar.setValue(0);
        seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(float value, float percent) {
                // %f prints six decimals with the default locale's decimal mark, so a value of 40
                // shows as 40.000000 while the listener gets 0.4.
                String valueString = String.format(Locale.getDefault(), "%f", value);
                valueText.setText(valueString);
                if (listener != null) {
                    listener.onValueChanged(value*1.0f/100, sliderType);
                }
            }

            @Override
            public void onSeekStopped(float value, float percent) {
                String valueString = String.format(Locale.getDefault(), "%f", value);
                valueText.setText(valueString);
                if (listener != null) {
                    listener.onValueChangeFinished(value*1.0f/100, sliderType);
                }
            }

            // Reset events are ignored; neither the label nor the listener is updated.
            @Override
            public void onSeekReset() {

            }
        });
    }
}
