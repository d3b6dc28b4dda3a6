/*
 * Frame layout that inflates a labelled button and animates its label on selection. Selecting
 * turns the text white and scales it up to 1.2; deselecting turns it grey and scales it back to 1.
 * Both constructors inflate first, because only inflateLayout sets label, and applyAttributes and
 * setSelected both use it.
 */
package com.norvedex.kunicam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autoblur.neon.emoji.background.changer.R;
import app.res.layout.LayoutIds;

import core.ui.anim.builder.AnimationBuilder;
import core.ui.anim.builder.ViewAnimation;
import lib.ui.view.button.anim.res.attr.StyleableIds;

public class AnimateButton extends FrameLayout {

    private TextView label;

    public AnimateButton(Context context) {
        super(context);
        inflateLayout(LayoutIds.collage_button_animation);
    }

    public AnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(LayoutIds.collage_button_animation);
        applyAttributes(attrs);
    }

    /**
     * A resource id at attribute index 0 wins over a literal string at index 1; with neither, the
     * layout's own text stays. Both values are read before recycle, since the array can't be used
     * afterwards.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, StyleableIds.AnimateButton);
        int labelRes = attrsArray.getResourceId(0, 0);
        String custom = attrsArray.getString(1);

        attrsArray.recycle();

        if (labelRes > 0) {
            label.setText(labelRes);
        } else if (custom != null) {
            label.setText(custom);
        }
    }

    protected void inflateLayout(int res) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(res, this, true);
        label = findViewById(R.id.textview);
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected();
        if (selected) {
            label.setTextColor(Color.WHITE);
            // Animates only from the resting scale, so repeated selection doesn't restart the
            // grow.
            if (label.getScaleX() == 1) {
                AnimationBuilder animation = ViewAnimation.animate(label);
                animation.interpolator(new AccelerateInterpolator());
                animation.scale(1f, 1.2f);
                animation.duration(100L);
                animation.start();
            }
        } else {
            label.setTextColor(Color.argb(255, 150, 150, 150));
            // Shrinks only if the label was enlarged.
            if (label.getScaleX() > 1) {
                AnimationBuilder animation = ViewAnimation.animate(label);
                animation.interpolator(new DecelerateInterpolator());
                animation.scale(1.2f, 1f);
                animation.duration(100L);
                animation.start();
            }
        }
        super.setSelected(selected);
    }

}
