/*
 * Settings screen that does all its work in onCreate. It inflates the layout, shows the installed
 * version name, and wires each button to one action: closing, sharing a store link, rating,
 * opening a privacy link, or opening the notification or app settings pages through
 * PermissionDialogs.
 */
package com.norvedex.kunicam.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.ImageTintUtil;
import com.norvedex.commonlib.util.PermissionDialogs;
import com.norvedex.commonlib.util.RateUtil;
import com.norvedex.commonlib.util.ShareUtil;
import com.yarolegovich.mp.MaterialRightIconPreference;
import com.yarolegovich.mp.MaterialStandardPreference;

import tools.android.util.AppUtil;

public class AppConfigsActivity extends BaseAlbumActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null and the
        // first setOnClickListener fails.
        setContentView(R.layout.activity_setting_config);

        // close button--------------------------------------------
        final ImageView closebutton = findViewById(R.id.closebutton);
        ImageTintUtil.setTint(this, closebutton, R.color.bgcolor_gray_depth);
        // Closing only finishes the activity; nothing is saved or returned to the caller.
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //version
        final MaterialStandardPreference currentversion = findViewById(R.id.currentversion);
        // Reads versionName of this same package. If the lookup throws NameNotFoundException, the
        // title keeps the text the layout gave it and only a stack trace is printed.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            currentversion.setTitle(getResources().getString(R.string.current_version) + ": " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //share -------------------------------------------------
        Button tellfriends = findViewById(R.id.tellfriends);
        tellfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any failure while reading the app name or starting the share is caught and only
                // printed, so the tap then has no visible effect.
                try {
                    String appname = AppUtil.getAppName(AppConfigsActivity.this);
                    String packageName =AppConfigsActivity.this.getPackageName();

                    // The message is the app name followed by the Play Store details address built
                    // from this package id, so it points to the installed app's own listing.
                    String content="Download "+appname +" for free in Google play ："+ "https://play.google.com/store/apps/details?id=" + packageName;
                    ShareUtil.shareText(AppConfigsActivity.this, content);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        Button rateButton = findViewById(R.id.ratefivestarr);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateUtil.showRate(AppConfigsActivity.this);
            }
        });

        MaterialRightIconPreference privacyPolicy = findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                AppConfigsActivity.this.startActivity(intent);
            }
        });

        findViewById(R.id.closenotificationbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogs.openNotificationSettings();
            }
        });

        findViewById(R.id.openpermissionbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogs.openAppSettings();
            }
        });

    }
}
