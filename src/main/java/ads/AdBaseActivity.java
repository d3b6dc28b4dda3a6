package ads;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.activity.CurrentActivity;

import app.base.AppBase;
import pay.billing.sdk.core.BillingSdk;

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

    /** Asks the billing SDK for the Pro purchase and tells the user when it did not go through. */
    public void openProPage() {
        AppBase.getInstance().getSdk().purchase(this, new BillingSdk.PurchaseCallback() {
            @Override
            public void onPurchaseResult(boolean paid) {
                if (!paid) {
                    Toast.makeText(AdBaseActivity.this, R.string.pro_purchase_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
