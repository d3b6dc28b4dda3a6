// Stand-in for the album picker library com.yanzhenjie.album (a modified copy, not served): the
// start-up registration of the thumbnail loader that AlbumActivity uses.
package com.yanzhenjie.album;

public class Album {
    private static AlbumLoader albumLoader;

    public static void initialize(AlbumLoader loader) {
        albumLoader = loader;
    }

    public static AlbumLoader getAlbumLoader() {
        return albumLoader;
    }
}
