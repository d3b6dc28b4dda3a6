/*
 * Builds, in code, a vertical panel of three rows: tabs for text, outline and shadow, a slider,
 * and a horizontal strip of swatches fed by ColorAdapter. The current StyleType is the shared
 * state. Tapping a tab sets it through selectStyleType, and both the slider and a swatch tap
 * report their value to the DeleteListener tagged with that type. loadColors fills the strip from
 * BackgroundManager; until it is called the strip is empty.
 */
package com.zaltevan.view.colorview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.data.BackgroundManager;
import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;
import common.util.screen.ScreenUtil;
import editor.overlay.ImageItem;

/**
 * Colour panel of the text tool: a choice of what to colour (the text, its outline or its shadow),
 * a length slider for the outline width or the shadow offset, and the colour strip.
 */
public class THiComposeBGColorListView extends LinearLayout {

    /** What a colour or a length applies to. */
    public enum StyleType {
        Text,
        TextCorner,
        TextShadow
    }

    public interface DeleteListener {
        /** item is the colour, a boxed Integer. */
        void onItemSelected(Object item, StyleType type);

        void onLengthChanged(int length, StyleType type);
    }

    /**
     * Titles are matched to StyleType by index, so their order must follow the enum's declaration
     * order.
     */
    private static final String[] TARGET_TITLES = {"Text", "Outline", "Shadow"};

    private final TextView[] targetViews = new TextView[3];
    private final NormalTwoLineSeekBar lengthSeekBar;
    private final ColorAdapter colorAdapter;
    private StyleType styleType = StyleType.Text;
    private DeleteListener listener;

    public THiComposeBGColorListView(Context context) {
        this(context, null);
    }

    public THiComposeBGColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout targets = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            // values()[i] pairs tab i with the constant of the same ordinal; the final local gives
            // each click listener its own type.
            final StyleType type = StyleType.values()[i];
            TextView tv = new TextView(context);
            tv.setText(TARGET_TITLES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectStyleType(type);
                }
            });
            // Width 0 with weight 1 splits the row into three equal tabs.
            targets.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            targetViews[i] = tv;
        }
        addView(targets, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 36)));

        lengthSeekBar = new NormalTwoLineSeekBar(context);
        lengthSeekBar.setRange(0, 10, 0, 1);
        lengthSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(float value, float percent) {
                if (listener != null) {
                    // The length goes out with whichever type is selected at that moment, and the
                    // cast truncates, so 3.7 is sent as 3.
                    listener.onLengthChanged((int) value, styleType);
                }
            }

            // Only live changes are reported; the end of a drag sends nothing more.
            @Override
            public void onSeekStopped(float value, float percent) {
            }
        });
        addView(lengthSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 36)));

        RecyclerView colorList = new RecyclerView(context);
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(context);
        colorAdapter.setListener(new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(ImageItem item, int pos) {
                if (listener != null) {
                    // Only the swatch's colour is passed on, boxed to Integer, with the current
                    // type; the ImageItem and its position are dropped.
                    listener.onItemSelected(item.fallbackColor, styleType);
                }
            }
        });
        colorList.setAdapter(colorAdapter);
        addView(colorList, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 48)));

        // Runs last, once the slider exists, so the panel starts on Text with the first tab white
        // and the slider hidden.
        selectStyleType(StyleType.Text);
    }

    /** The text itself has no length; the slider shows only for the outline and the shadow. */
    private void selectStyleType(StyleType type) {
        styleType = type;
        for (int i = 0; i < 3; i++) {
            // The tab whose index equals the type's ordinal turns white, the other two gray.
            targetViews[i].setTextColor(i == type.ordinal() ? Color.WHITE : Color.GRAY);
        }
        // INVISIBLE rather than GONE keeps the slider's 36dp row, so the swatch strip does not
        // shift when the tab changes.
        lengthSeekBar.setVisibility(type == StyleType.Text ? INVISIBLE : VISIBLE);
    }

    public void loadColors() {
        colorAdapter.setColors(BackgroundManager.getInstance().getColorItems());
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }
}
