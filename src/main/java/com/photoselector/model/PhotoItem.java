package com.photoselector.model;

import android.net.Uri;

/**
 * One image row of MediaStore as the bucket scan reads it.
 */
public class PhotoItem extends MediaItem {
    private String bucketId;
    private String bucketName;
    private String id;
    private Uri uri;
    private int orientation;
    private String dateTaken;
    private int position;
    private String thumbnailPath;
    private Uri thumbnailUri;
    private Uri miniThumbnailUri;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public void setMiniThumbnailUri(Uri miniThumbnailUri) {
        this.miniThumbnailUri = miniThumbnailUri;
    }
}
