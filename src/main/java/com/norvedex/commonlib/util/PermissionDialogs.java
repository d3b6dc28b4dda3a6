/*
 * Shows a permission-denied alert whose Settings button opens this app's system details page, and
 * opens either that page or the notification settings page. Every dialog and activity start goes
 * through CurrentActivity.current. Each entry point catches every Throwable, so a failure shows up
 * only as a null dialog, a printed stack trace or nothing at all.
 */
package com.norvedex.commonlib.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.norvedex.commonlib.activity.CurrentActivity;

public class PermissionDialogs
{

    public static AlertDialog showPermissionDeniedDialog(Context context)
    {
        AlertDialog dialog = null;
        try
        {
        // The builder is bound to CurrentActivity.current rather than the context argument; if
        // building or showing throws, the Throwable is caught and null is returned.
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity.current);
        builder.setTitle("Permission Denied!");
        builder.setMessage("Change permissions in your app settings.(Grant access)");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                try
                {
                    // The dialog is dismissed before leaving for the settings page, and any
                    // failure to open that page is swallowed.
                    dialog.dismiss();
                    openAppSettings();


                }
                catch(Throwable e)
                {
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });
        builder.setCancelable(true);
         dialog = builder.create();
        dialog.setCancelable(true);
        // The back key still cancels the dialog because it is cancelable, but touches outside it
        // do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
            return null;
        }
        return dialog;

    }

    public static void openAppSettings()
    {
        try
        {
            // The package: URI scopes the details page to this app's package name.
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + CurrentActivity.current.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK starts the settings page in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            CurrentActivity.current.startActivity(intent);
        }
        catch(Throwable t)
        {

        }
    }

    public static void openNotificationSettings() {
        try
        {
            // API 26 and later open the notification settings page by action string with the
            // package extra. Older versions, and any Throwable on newer ones, fall back to the app
            // details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //for Android 8.0 and later
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", CurrentActivity.current.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", CurrentActivity.current.getApplicationInfo().uid);
                CurrentActivity.current.startActivity(intent);

            } else
            {
                openAppSettings();

            }
        } catch(Throwable t) {
            t.printStackTrace();
            openAppSettings();
        }
    }
}
