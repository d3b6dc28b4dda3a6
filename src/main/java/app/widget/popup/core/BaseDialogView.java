/*
 * Lazily builds one Dialog around this view on the first show: it inflates the subclass layout
 * into itself, calls onViewCreated, then wraps itself as the dialog's content. Later shows reuse
 * that dialog, re-apply the settings stored by applySettings, show it, and call onShow. A
 * dismissal from any path reaches onHide through the dismiss listener.
 */
package app.widget.popup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A popup whose content is the subclass's layout (getImplLayoutId), shown in a dialog in the middle
 * of the screen. The layout is inflated on the first show, followed by onViewCreated. The dialog's
 * settings come from InputDialog.Builder.
 */
public abstract class BaseDialogView extends FrameLayout {
    private Dialog dialog;
    /**
     * These defaults apply when applySettings is never called: the dialog is cancelable, closes on
     * an outside touch and dims the screen behind it.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean dimEnabled = true;

    public BaseDialogView(Context context) {
        super(context);
    }

    /** Called by InputDialog.Builder.setContentView. */
    public void applySettings(boolean cancelable, boolean canceledOnTouchOutside, boolean dimEnabled) {
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.dimEnabled = dimEnabled;
    }

    protected abstract int getImplLayoutId();

    protected void onViewCreated() {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    public void show() {
        // Only the first call builds the dialog; inflating again would add a second copy of the
        // layout to this FrameLayout.
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onViewCreated();
            dialog = new Dialog(getContext());
            dialog.setContentView(this);
            // With a transparent background, the window's default frame does not show around the
            // layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    onHide();
                }
            });
        }
        // These are set on every show, so an applySettings call between two shows takes effect on
        // the next one.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!dimEnabled) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
        onShow();
    }

    /**
     * Before the first show there is no dialog, so this call does nothing and onHide is not
     * called.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
