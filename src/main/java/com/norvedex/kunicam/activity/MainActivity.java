/*
 * Wires each button of the home layout to its screen and starts loading ads. The focus button goes
 * through the single photo selector, given the circle-focus screen's class. Edit and collage call
 * two different PhotoPicker entry points, both with a null argument, and settings and store open
 * their activities. AdsManager loads ads on every creation of this screen, whatever the lock
 * state. Only the banner depends on LockManager.isAllLocked and is requested when that returns
 * false.
 */
package com.norvedex.kunicam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.LockManager;
import com.zaltevan.activity.SinglePhotoSelectorActivity;
import com.zaltevan.activity.store.StoreActivity;

import ads.banner.BannerAdManager;
import app.ads.model.AdsManager;
import h.f.share.PhotoPicker;

/**
 * Home screen: one button per entry of the app, and a banner unless the user has paid.
 */
public class MainActivity extends BaseAlbumActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinglePhotoSelectorActivity.startWithClass(MainActivity.this, AutobgCircleFocusActionActivity.class);
            }
        });

        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.launchPicker(null);
            }
        });

        findViewById(R.id.btn_collage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.requestPickerPermission(null);
            }
        });

        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AppConfigsActivity.class));
            }
        });

        findViewById(R.id.storebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreActivity.Companion.start(MainActivity.this, 0, 1232);
            }
        });

        AdsManager.getInstance().loadAds(this, null);
        if (!LockManager.isAllLocked(this)) {
            BannerAdManager.getInstance().show(this, findViewById(R.id.bannerAdContainer));
        }
    }
}
