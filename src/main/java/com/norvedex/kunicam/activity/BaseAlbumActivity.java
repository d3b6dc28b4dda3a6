/*
 * Base activity that resets the shared AdjustStateManager on every creation, repaints the status
 * and navigation bars black after each setContentView, and owns one lazily built album
 * LoadingDialog. showAlbumDialog creates and reuses that dialog, and onDestroy dismisses it before
 * the superclass tears the activity down.
 */
package com.norvedex.kunicam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import ads.AdBaseActivity;

import com.zaltevan.view.collageadjustview.view.state.AdjustStateManager;
import com.yanzhenjie.album.api.widget.Widget;

public class BaseAlbumActivity extends AdBaseActivity {
    /**
     * Does nothing when no dialog was ever created or it is already hidden; any Throwable from
     * dismiss is printed and swallowed so teardown carries on.
     */
    protected void dismissAlbumDialog() {
        try {
            if (null != this.albumDialog && this.albumDialog.isShowing()) {
                this.albumDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void showLoadingDialog(final String title) {
        super.showLoadingDialog(title);
    }

    @Override
    protected void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs for every subclass, so each screen starts with the adjust state singleton cleared.
        AdjustStateManager.getInstance().reset();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        this.dismissAlbumDialog();
        super.onDestroy();
    }

    private com.yanzhenjie.album.widget.LoadingDialog albumDialog;

    /**
     * Builds the dialog on first use only; later calls just swap the message and show it again if
     * hidden, so repeated calls never stack dialogs.
     */
    protected void showAlbumDialog(String title) {
        if(albumDialog == null) {
            albumDialog = new com.yanzhenjie.album.widget.LoadingDialog(this);
            albumDialog.setupViews(Widget.getDefaultWidget(this));
        }
        albumDialog.setMessage(title);
        if(!albumDialog.isShowing()) {
            albumDialog.show();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Bar colours are applied after the layout is set, with the dark status-bar font turned
        // off; failures are printed and ignored so the screen still shows.
        try {
            com.yanzhenjie.album.util.SystemBar.setStatusBarColor(this, Color.BLACK);
            com.yanzhenjie.album.util.SystemBar.setNavigationBarColor(this, Color.BLACK);
            com.yanzhenjie.album.util.SystemBar.setStatusBarDarkFont(this,false);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
