package com.photoselector.model;

/**
 * An entry of the photo grid or the album list: a file on the device, shown by its path.
 */
public class MediaItem {
    protected String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
