// Stand-in for the album picker library com.yanzhenjie.album (a modified copy, not served): its
// loading dialog, a spinner with a message.
package com.yanzhenjie.album.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.album.api.widget.Widget;

/**
 * Builds its spinner and message row in code. setupViews only tints the spinner with the accent
 * colour and sets nothing else.
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(progressBar);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setupViews(Widget widget) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(widget.getAccentColor()));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
