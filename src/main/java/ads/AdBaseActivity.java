package ads;

import android.app.ProgressDialog;

import com.norvedex.commonlib.activity.CurrentActivity;

/**
 * Base of the app's own screens (splash, home, share, settings): as a CurrentActivity it becomes
 * CurrentActivity.current, which the ad managers use; it holds one loading dialog and opens the
 * Pro page.
 */
public class AdBaseActivity extends CurrentActivity {

    private ProgressDialog loadingDialog;

    protected void showLoadingDialog(String title) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(title);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The Pro purchase runs through the billing SDK, which is only a stand-in here (the user stays
     * unpaid): there is no Pro page to open.
     */
    public void openProPage() {
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
