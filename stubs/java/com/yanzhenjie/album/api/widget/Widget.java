// Stand-in for the album picker library com.yanzhenjie.album (a modified copy, not served): the
// look of the album views, taken from the theme of the context.
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class Widget {
    private final int accentColor;

    private Widget(int accentColor) {
        this.accentColor = accentColor;
    }

    public static Widget getDefaultWidget(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        return new Widget(color);
    }

    public int getAccentColor() {
        return accentColor;
    }
}
