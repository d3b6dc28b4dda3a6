/*
 * Hosts one adjustment row: a primary label, a secondary label and a two-line seek bar, all
 * inflated from a layout into this view. Both constructors inflate first. Only the
 * attribute-taking constructor then fills the labels from XML attributes, so a view built in code
 * keeps the layout's own text.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvedex.commonlib.view.NormalTwoLineSeekBar;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import app.res.layout.StyleableIds;

public class AdjustItemView extends ConstraintLayout {


    /**
     * Public and filled by initViews, so callers can set text or attach seek listeners directly
     * after construction.
     */
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public NormalTwoLineSeekBar seekBar;

    public AdjustItemView(@NonNull Context context) {
        super(context);

        initViews();
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view. Then
     * it caches the three children by id; the fields stay null if an id is missing from the
     * layout.
     */
    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.collage_view_adjust_item, this, true);

        this.primaryTextView = findViewById(ResId.adjusttextview);
        this.secondaryTextView = findViewById(ResId.adjusttextview2);
        this.seekBar = findViewById(ResId.adjustSeekBar);
    }

    public AdjustItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
        // Must run after initViews, because applyAttributes writes into the label fields that
        // initViews sets.
        applyAttributes(attrs);
    }

    /**
     * For each label, a resource id above 0 wins over the literal string. The default 0 means no
     * resource was given. If neither attribute is present, the label keeps the text from the
     * layout. The TypedArray is recycled before the views are touched, because only the extracted
     * values are needed.
     */
    private void applyAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.AdjustItemView);
        final int mainResId = typedArray.getResourceId(StyleableIds.AdjustItemView_itemText, 0);
        final String mainStr = typedArray.getString(StyleableIds.AdjustItemView_itemTextStr);
        final int subResId = typedArray.getResourceId(StyleableIds.AdjustItemView_itemText2, 0);
        final String subStr = typedArray.getString(StyleableIds.AdjustItemView_itemTextStr2);
        typedArray.recycle();

        if (subResId > 0) {
            this.secondaryTextView.setText(subResId);
        } else if (subStr != null) {
            this.secondaryTextView.setText(subStr);
        }

        if (mainResId > 0) {
            this.primaryTextView.setText(mainResId);
        } else if (mainStr != null) {
            this.primaryTextView.setText(mainStr);
        }
    }
}
