package app.popup.core;

import android.content.Context;

import app.widget.popup.core.BaseDialogView;

/**
 * Settings of a BaseDialogView popup; setContentView hands them to the view, which is then shown
 * with its own show().
 */
public class InputDialog {

    public static class Builder {
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean dimEnabled = true;

        public Builder(Context context) {
        }

        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(Boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** The popups close themselves (TextInputView on OK), so there is nothing to dismiss automatically. */
        public Builder setAutoDismiss(boolean autoDismiss) {
            return this;
        }

        public Builder setDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        public BaseDialogView setContentView(BaseDialogView view) {
            view.applySettings(cancelable, canceledOnTouchOutside, dimEnabled);
            return view;
        }
    }
}
