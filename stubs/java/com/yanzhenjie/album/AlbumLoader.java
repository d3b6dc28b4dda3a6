// Stand-in for the album picker library com.yanzhenjie.album (a modified copy, not served): the
// thumbnail loader the app registers through Album.initialize.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
