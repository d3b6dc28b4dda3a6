package com.norvedex.kunicam.filter;

import android.widget.ImageView;

import com.bumptech.glide.s.m.g_2;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Both overloads end in the URL variant, which applies CameraHelper's shared Glide options.
 */
public class GlideAlbumLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        com.bumptech.glide.s.m.c.a builder = new com.bumptech.glide.s.m.c.a(300);

        builder.a(true);
        com.bumptech.glide.s.m.c transition = builder.a();
        com.bumptech.glide.c.d(imageView.getContext()).a(url).a(CameraHelper.getGlideOptions()).a(com.bumptech.glide.load.p.f.c.b((g_2) transition)).a(imageView);


    }
}
