/*
 * Bottom toolbar for the multi-image collage screen. The constructor inflates its layout and
 * routes clicks from seven buttons to one listener, reporting each click as the clicked button's
 * visible label text.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.piclayout.comlib.view.NewImageTextButton;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;

/**
 * Each click is passed through onClick to the optional listener.
 */
public class TCollageBottomButtonView extends LinearLayout implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onTextClicked(String text);
    }

    private OnButtonClickListener listener;

    public TCollageBottomButtonView(Context context) {
        this(context, null);
    }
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

    public void setListener(final OnButtonClickListener listener) {
        this.listener = listener;
    }


    public TCollageBottomButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must contain all seven ids, because each findViewById result is used without a
     * null check.
     */
    public TCollageBottomButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bottom, this, true);
        findViewById(ResId.layout_tv).setOnClickListener(this);
        findViewById(ResId.sticker_tv).setOnClickListener(this);
        findViewById(ResId.text_tv).setOnClickListener(this);
        findViewById(ResId.filter_tv).setOnClickListener(this);
        findViewById(ResId.draw_tv).setOnClickListener(this);
        findViewById(ResId.edit_tv).setOnClickListener(this);
        findViewById(ResId.addimage_tv).setOnClickListener(this);
    }
}
