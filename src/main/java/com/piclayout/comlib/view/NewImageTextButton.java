package com.piclayout.comlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button of an icon over a label. The layout gives them with android:src and android:text.
 */
public class NewImageTextButton extends LinearLayout {
    // android:src and android:text, in ascending id order as obtainStyledAttributes needs
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private ImageView imageView;
    private TextView textView;

    public NewImageTextButton(Context context) {
        this(context, null);
    }

    public NewImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            imageView.setImageDrawable(a.getDrawable(0));
            textView.setText(a.getText(1));
            a.recycle();
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
