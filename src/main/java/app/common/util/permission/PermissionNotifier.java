package app.common.util.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.norvedex.commonlib.util.PermissionDialogs;

/**
 * Tells the user that a permission was refused and why the app needs it, with a way to the app's
 * settings, where it can be granted.
 */
public class PermissionNotifier {

    public static AlertDialog notifyPermission(Activity activity, String permission, int messageResId) {
        return new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton("Settings", (dialog, which) -> PermissionDialogs.openAppSettings())
                .show();
    }
}
