// Stand-in for MaterialPreferences (com.yarolegovich.mp, not served): a settings row with its
// title and, at the right, the icon given as android:icon in the layout.
package com.yarolegovich.mp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialRightIconPreference extends MaterialStandardPreference {
    public MaterialRightIconPreference(Context context) {
        this(context, null);
    }

    public MaterialRightIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView iconView = new ImageView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.icon});
        iconView.setImageDrawable(a.getDrawable(0));
        a.recycle();
        addView(iconView);
    }
}
