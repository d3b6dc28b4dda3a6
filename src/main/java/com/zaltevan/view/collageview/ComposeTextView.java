/*
 * Serves as the text-editing panel for a collage label: it relays edits made in the embedded
 * TCollageTextChildView to a TextEditListener. Style edits change fields of the shared TextStyle
 * in place, and the whole object is then passed to onLabelChanged. Font and alignment edits
 * instead report the current FontItem through onFontChanged. setLabelInfo must be called before
 * any style callback arrives, since those callbacks write to labelInfo directly.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltevan.view.colorview.THiComposeBGColorListView;

import editor.collage.R;
import editor.overlay.FontItem;
import editor.overlay.TextStyle;

public class ComposeTextView extends LinearLayout implements TCollageTextChildView.TextChildListener {
    TCollageTextChildView textChildView;
    private TextEditListener listener;
    TextStyle labelInfo;
    FontItem fontInfo;
    public interface TextEditListener {
        void onTextEditFinished(String text);
        void onTextChanged(String text);
        void onLabelChanged(TextStyle labelInfo);
        void onFontChanged(FontItem fontItem);
        void onDeleteRequested();
    }
    public ComposeTextView(Context context) {
        this(context, null);
    }
    public ComposeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ComposeTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // 将布局文件填充到自定义控件中
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_compose_text, this, true);

        textChildView = findViewById(R.id.magtexthandlecontainerview);
        // Registers this view as the child's callback so that each panel control is routed to the
        // methods below.
        textChildView.setCallback(this);

        {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns true to consume every touch, so taps on the panel's empty areas
                    // never reach views beneath it.
                    return true;
                }
            });
        }

    }
    public void setListener(TextEditListener listener){
        this.listener = listener;
    }

    @Override
    public void onInputClicked(TCollageTextChildView childView) {
        notifyTextEdited();
    }

    @Override
    public void onOkClicked(TCollageTextChildView childView) {
        // The OK control is reported to the listener as a delete request.
        notifyDeleteRequested();
    }

    @Override
    public void onAlignChanged(TCollageTextChildView childView, Layout.Alignment align) {
        // The alignment is stored in the label style but reported through the font callback, not
        // the label callback.
        labelInfo.alignment = align;
        notifyFontChanged();
    }

    @Override
    public void onFontChanged(TCollageTextChildView childView, FontItem fontItem) {
        fontInfo = fontItem;
        notifyFontChanged();
    }

    @Override
    public void onColorSelected(TCollageTextChildView childView,
                                int color, THiComposeBGColorListView.StyleType target) {
        // The style targets map onto fields as follows: Text sets backgroundColor, TextCorner sets
        // textColor, and TextShadow sets shadowColor. Any other target changes nothing but still
        // notifies.
        if (target == THiComposeBGColorListView.StyleType.Text) {
            labelInfo.backgroundColor = color;
        } else if (target == THiComposeBGColorListView.StyleType.TextCorner) {
            labelInfo.textColor = color;
        } else if (target == THiComposeBGColorListView.StyleType.TextShadow) {
            labelInfo.shadowColor = color;
        }
        notifyLabelChanged();
    }

    @Override
    public void onInputRequested(String text) {
        if (listener != null) {
            listener.onTextChanged(text);
        }
    }

    @Override
    public void onOpacityChanged(TCollageTextChildView childView, float val) {
        // Scales a 0–1 fraction to a 0–255 alpha, with the cast truncating. For example, 0.5 gives
        // 127.
        labelInfo.alpha = (int)(255 * val);
        notifyLabelChanged();
    }

    @Override
    public void onLetterSpacingChanged(TCollageTextChildView childView, float val) {
        // Worked example: a value of -10 gives letterSpacing 2.
        labelInfo.letterSpacing = Math.abs(val) / 5;
        notifyLabelChanged();
    }

    @Override
    public void onLineSpacingChanged(TCollageTextChildView childView, float val) {
        // Worked example: a value of -0.4 gives lineSpacing 2.0.
        labelInfo.lineSpacing = 5 * Math.abs(val);
        notifyLabelChanged();
    }

    @Override
    public void setTextShadowLength(int shadowLen) {
        // Only the horizontal shadow offset is set from the length.
        labelInfo.shadowDx = shadowLen;
        notifyLabelChanged();
    }

    @Override
    public void setTextCornerLength(int cornerLen) {
        // The corner length drives the outline width.
        labelInfo.outlineWidth = cornerLen;
        notifyLabelChanged();
    }

    private void notifyTextEdited() {
        if (listener != null) {
            // Reports the text currently stored in the style, not text read from the child view.
            listener.onTextEditFinished(labelInfo.text);
        }
    }

    private void notifyLabelChanged() {
        if (listener != null) {
            listener.onLabelChanged(labelInfo);
        }
    }

    private void notifyFontChanged() {
        if (listener != null) {
            listener.onFontChanged(fontInfo);
        }
    }

    private void notifyDeleteRequested() {
        if (listener != null) {
            listener.onDeleteRequested();
        }
    }

    public void setFontInfo(FontItem fontInfo) {
        this.fontInfo = fontInfo;
        // Makes the child rebuild its font choices. The listener is not notified, because this
        // path is for setting state from outside.
        textChildView.reloadFonts();
    }

    public void setLabelInfo(TextStyle labelInfo){
        this.labelInfo = labelInfo;
    }
}
