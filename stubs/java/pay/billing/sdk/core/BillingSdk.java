// Stand-in for the private billing SDK pay.billing.sdk.core.BillingSdk (no public coordinates).
// There is no store to buy from, so the user stays unpaid: a purchase answers unpaid through its
// callback, the stand-in records no purchase and never needs the public key that would verify one.
package pay.billing.sdk.core;

import android.app.Activity;
import android.app.Application;

public class BillingSdk {
    public interface KeyProvider {
        String getPublicKey();
    }

    public interface PurchaseCallback {
        void onPurchaseResult(boolean paid);
    }

    public BillingSdk(Application application, KeyProvider keyProvider) {
    }

    public void purchase(Activity activity, PurchaseCallback callback) {
        callback.onPurchaseResult(false);
    }
}
