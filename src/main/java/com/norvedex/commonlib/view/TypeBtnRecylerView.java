/*
 * Builds a horizontal row in code: the button at its own width, then the RecyclerView taking all
 * the width that is left. Callers reach both children through the getters. They set the button's
 * text and handler and the list's layout manager and adapter themselves, since none of these is
 * set here.
 */
package com.norvedex.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with a type button before it (for example the blend mode of the listed items).
 */
public class TypeBtnRecylerView extends LinearLayout {

    private Button typeButton;
    private RecyclerView recyclerView;

    public TypeBtnRecylerView(Context context) {
        this(context, null);
    }

    public TypeBtnRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        typeButton = new Button(context);
        typeButton.setAllCaps(true);
        recyclerView = new RecyclerView(context);
        addView(typeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public Button getTypeButton() {
        return typeButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
