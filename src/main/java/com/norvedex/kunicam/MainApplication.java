package com.norvedex.kunicam;

import app.base.AppBase;
import collage.editor.data.DataManager;
import filter.FilterProvider;
import filters.TextureLoader;
import lib.packs.PackRegistry;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * The application named in the manifest: AppBase's billing and analytics set-up, then the
 * start-up of the libraries the screens use.
 */
public class MainApplication extends AppBase {
    @Override
    public void onCreate() {
        super.onCreate();
        DataManager.init(this);
        CGENativeLibrary.setLoadImageCallback(new TextureLoader(), this);
        PackRegistry.setCallback(new FilterProvider());
    }
}
