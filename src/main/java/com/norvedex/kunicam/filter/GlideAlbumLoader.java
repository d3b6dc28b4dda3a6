/*
 * Album image loader that shows each picture through Glide, using the 150x150 options from
 * CameraHelper and a 300 ms cross-fade.
 */
package com.norvedex.kunicam.filter;

import android.widget.ImageView;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class GlideAlbumLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Album files are loaded by their path string.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300);

        // Lets the previous image fade out while the new one fades in.
        builder.setCrossFadeEnabled(true);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory transition = builder.build();
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).apply(CameraHelper.getGlideOptions()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(transition)).into(imageView);


    }
}
