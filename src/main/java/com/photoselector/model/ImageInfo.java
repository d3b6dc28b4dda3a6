package com.photoselector.model;

/**
 * A bucket (a folder of images in MediaStore), known by its bucket id.
 */
public class ImageInfo extends MediaItem {
    protected String bucketId;

    public String getBucketId() {
        return bucketId;
    }
}
