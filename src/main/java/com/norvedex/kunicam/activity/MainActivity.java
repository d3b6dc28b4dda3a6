package com.norvedex.kunicam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.LockManager;

import app.ads.model.AdsManager;

/**
 * Home screen: one button per entry of the app, and a banner unless the user has paid.
 */
public class MainActivity extends BaseAlbumActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AppConfigsActivity.class));
            }
        });

        AdsManager.getInstance().loadAds(this, null);
    }
}
