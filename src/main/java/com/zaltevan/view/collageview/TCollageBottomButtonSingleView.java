/*
 * Bottom toolbar for the single-image collage screen. The constructor inflates the layout and
 * makes this view the click listener of every tool button. A click is reported to one listener as
 * the clicked button's visible label text. setIsOriginView switches between two modes: one fades
 * out and removes the background, ratio, layout and effect buttons, and the other restores and
 * fades them in. Both modes also change the fit/original button's label and icon.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.piclayout.comlib.view.NewImageTextButton;

import app.res.layout.DrawableIds;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import app.res.layout.StringIds;
import core.ui.anim.builder.ViewAnimation;
import core.ui.anim.builder.AnimationStopListener;
import core.ui.anim.builder.AnimationBuilder;

public class TCollageBottomButtonSingleView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept in fields because setIsOriginView animates these buttons or changes their label and
     * icon. The other buttons only need their click listener.
     */
    NewImageTextButton fitOriginButton;
    NewImageTextButton backgroundButton;
    NewImageTextButton ratioButton;
    NewImageTextButton layoutButton;
    NewImageTextButton effectButton;

    /**
     * Receives the displayed text, not an id, so the receiver's matching depends on the label
     * strings in use.
     */
    public interface OnSingleButtonClickListener {
        void onTextClicked(String text);
    }

    private OnSingleButtonClickListener listener;

    public TCollageBottomButtonSingleView(Context context) {
        this(context, null);
    }
    /**
     * Clicks are dropped while no listener is set. Views that are not NewImageTextButton are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view instanceof NewImageTextButton) {
            String text = ((NewImageTextButton) view).getTextView().getText().toString();
            listener.onTextClicked(text);
        }
    }

    /**
     * The background button's visibility stands in for the state of all four mode buttons. That
     * check skips the animation when the requested state is already shown, while the label and
     * icon are still reapplied. The four 300 ms alpha animations are chained through andAnimate.
     */
    public void setIsOriginView(boolean isOrigin) {
        if (isOrigin) {
            if (backgroundButton.getVisibility() == View.VISIBLE) {
                AnimationBuilder set = ViewAnimation.animate(backgroundButton);
                set.alpha(1.0f, 0.0f);
                set.duration(300);
                AnimationBuilder set1 = set.andAnimate(ratioButton);
                set1.alpha(1.0f, 0.0f);
                set1.duration(300);
                AnimationBuilder set2 = set1.andAnimate(layoutButton);
                set2.alpha(1.0f, 0.0f);
                set2.duration(300);
                AnimationBuilder set3 = set2.andAnimate(effectButton);
                set3.alpha(1.0f, 0.0f);
                set3.duration(300);
                // GONE is set only after the fade stops, so the buttons keep their space and stay
                // visible while fading.
                set3.onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        backgroundButton.setVisibility(GONE);
                        ratioButton.setVisibility(GONE);
                        layoutButton.setVisibility(GONE);
                        effectButton.setVisibility(GONE);
                    }
                });
                set3.start();

            }
            // In origin mode the toggle shows the fit text with the square-ratio icon.
            fitOriginButton.getTextView().setText(StringIds.fit);
            fitOriginButton.getImageView().setImageResource(DrawableIds.icon_new_squareratio);
        } else {
            if (backgroundButton.getVisibility() != View.VISIBLE) {
                // Made VISIBLE before the fade-in starts; a GONE view would not show its alpha
                // animation.
                backgroundButton.setVisibility(VISIBLE);
                ratioButton.setVisibility(VISIBLE);
                layoutButton.setVisibility(VISIBLE);
                effectButton.setVisibility(VISIBLE);

                AnimationBuilder set = ViewAnimation.animate(backgroundButton);
                set.alpha(0.0f, 1.0f);
                set.duration(300);
                AnimationBuilder set1 = set.andAnimate(ratioButton);
                set1.alpha(0.0f, 1.0f);
                set1.duration(300);
                AnimationBuilder set2 = set1.andAnimate(layoutButton);
                set2.alpha(0.0f, 1.0f);
                set2.duration(300);
                AnimationBuilder set3 = set2.andAnimate(effectButton);
                set3.alpha(0.0f, 1.0f);
                set3.duration(300);
                set3.start();
            }
            // Outside origin mode the toggle shows the original text with the rect-ratio icon.
            fitOriginButton.getTextView().setText(StringIds.original);
            fitOriginButton.getImageView().setImageResource(DrawableIds.icon_new_rectratio);
        }


    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setListener(final OnSingleButtonClickListener listener) {
        this.listener = listener;
    }


    public TCollageBottomButtonSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The finds happen after inflation, and the layout must contain every id used below, or the
     * setOnClickListener calls fail on a null view.
     */
    public TCollageBottomButtonSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bottom_forsingle_new, this, true);
        fitOriginButton = findViewById(ResId.fit_origin_tv);
        fitOriginButton.setOnClickListener(this);

        backgroundButton = findViewById(ResId.background_tv);
        backgroundButton.setOnClickListener(this);
        ratioButton = findViewById(ResId.ratio_tv);
        ratioButton.setOnClickListener(this);
        layoutButton = findViewById(ResId.layout_tv);
        layoutButton.setOnClickListener(this);
        effectButton = findViewById(ResId.effect_tv);
        effectButton.setOnClickListener(this);

        // These buttons are wired for clicks but not kept, since only their label text is ever
        // needed.
        findViewById(ResId.circle_focus_tv).setOnClickListener(this);
        findViewById(ResId.crop_tv).setOnClickListener(this);
        findViewById(ResId.sticker_tv).setOnClickListener(this);
        findViewById(ResId.text_tv).setOnClickListener(this);
        findViewById(ResId.filter_tv).setOnClickListener(this);
        findViewById(ResId.draw_tv).setOnClickListener(this);
        findViewById(ResId.edit_tv).setOnClickListener(this);
        findViewById(ResId.mosaic_tv).setOnClickListener(this);
        findViewById(ResId.drawtwo_tv).setOnClickListener(this);

    }
}
