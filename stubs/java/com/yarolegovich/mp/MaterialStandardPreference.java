// Stand-in for MaterialPreferences (com.yarolegovich.mp, not served): a plain settings row that
// shows a title, taken from android:title in the layout or from setTitle.
package com.yarolegovich.mp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows only a title, which fills the row's free width. No summary is read from the layout.
 */
public class MaterialStandardPreference extends LinearLayout {
    private final TextView titleView;

    public MaterialStandardPreference(Context context) {
        this(context, null);
    }

    public MaterialStandardPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
