/*
 * A labeled effect slider. The seek bar is set up to run from 0 to 100, and the current position
 * is shown as an integer. Changes are reported to one listener as a 0–1 fraction together with the
 * id supplied with that listener.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;

import java.util.Locale;

public class TCollageEffectsSliderBar extends LinearLayout {

    public interface OnProgressChangeListener {
        void onProgressStopped(float progress, int id);

        void onProgressChanged(float progress, int id);
    }

    private OnProgressChangeListener listener;
    /**
     * Echoed back in every callback, so one listener can serve several sliders.
     */
    private int sliderId;

    NormalTwoLineSeekBar seekBar;
    TextView valueText;

    public TCollageEffectsSliderBar(Context context) {
        this(context, null);
    }

    /**
     * Takes a 0–1 fraction and truncates after scaling, so 0.5 becomes 50. The text label is
     * updated only if the seek bar fires its change callback for this call.
     */
    public void setProgressValue(float progress) {
        seekBar.setValue((int) (progress * 100));
    }

    public TCollageEffectsSliderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listener and id are replaced together.
     */
    public void setProgressListener(final OnProgressChangeListener listener, int id) {
        this.listener = listener;
        sliderId = id;
    }

    public TCollageEffectsSliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_effects_slider, this, true);

        seekBar = findViewById(ResId.seekbar);
        valueText = findViewById(ResId.text);

        // The range and value are set before the listener is attached, so this initial value 0
        // fires no callback.
        seekBar.setRange(0, 100, 0, 1);
        seekBar.setValue(0);

        seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStart() {

            }

            @Override
            public void onSeekChanged(float progress, float percent) {
                // Truncates toward zero for display, so 42.7 shows as "42", using the default
                // locale's digits.
                String label = String.format(Locale.getDefault(), "%d", (int) progress);
                valueText.setText(label);

                if (listener != null) {
                    // Divides by 100 without truncation, so 42.7 is reported as 0.427.
                    float value = progress * 1.0f / 100f;
                    listener.onProgressChanged(value, sliderId);
                }
            }

            @Override
            public void onSeekStopped(float progress, float percent) {
                // The stop handler repeats the change handler's formatting, and its value reaches
                // the listener through onProgressStopped instead.
                String label = String.format(Locale.getDefault(), "%d", (int) progress);
                valueText.setText(label);

                if (listener != null) {
                    float value = progress * 1.0f / 100f;
                    listener.onProgressStopped(value, sliderId);
                }
            }
        });
    }
}
