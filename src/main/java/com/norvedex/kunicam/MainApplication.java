package com.norvedex.kunicam;

import app.base.AppBase;
import collage.editor.data.DataManager;
import com.norvedex.kunicam.filter.GlideAlbumLoader;
import com.yanzhenjie.album.Album;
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
        Album.initialize(new GlideAlbumLoader());
        DataManager.init(this);
        CGENativeLibrary.setLoadImageCallback(new TextureLoader(), this);
        PackRegistry.setCallback(new FilterProvider());
    }
}
