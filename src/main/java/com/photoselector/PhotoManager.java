package com.photoselector;

import android.text.TextUtils;

import com.photoselector.model.ImageInfo;
import com.photoselector.model.PhotoFolder;
import com.photoselector.model.PhotoItem;

import java.util.ArrayList;

/**
 * The albums found by MediaStoreScannerService. The scan threads write here and the screens read,
 * so every method locks and the lists handed out are copies.
 */
public class PhotoManager {
    private static final PhotoManager instance = new PhotoManager();

    private final ArrayList<PhotoFolder> folders = new ArrayList<>();

    public static PhotoManager getInstance() {
        return instance;
    }

    public synchronized void clear() {
        folders.clear();
    }

    public synchronized ArrayList<ImageInfo> getBuckets() {
        return new ArrayList<ImageInfo>(folders);
    }

    public synchronized ArrayList<PhotoFolder> getFolders() {
        return new ArrayList<>(folders);
    }

    /** True once a bucket scan has put photos into that folder. */
    public synchronized boolean hasBucket(String bucketId) {
        PhotoFolder folder = find(bucketId);
        return folder != null && folder.hasItems();
    }

    /** Called once per image; the first image of a bucket makes the folder and is its cover. */
    public synchronized void addBucket(PhotoEntry entry) {
        PhotoFolder folder = find(entry.getBucketId());
        if (folder == null) {
            folder = new PhotoFolder(entry.getBucketId(), entry.getBucketName(), entry.getPath());
            folders.add(folder);
        }
        folder.setCount(folder.getCount() + 1);
    }

    /** The folder of all images goes first and counts the images of every folder so far. */
    public synchronized void addAllImagesBucket(PhotoEntry entry) {
        PhotoFolder all = new PhotoFolder(entry.getBucketId(), entry.getBucketName(), entry.getPath());
        int total = 0;
        for (PhotoFolder folder : folders) {
            total += folder.getCount();
        }
        all.setCount(total);
        folders.add(0, all);
    }

    /** Adds the photo to the folder its bucket id names at the time of the call. */
    public synchronized void addPhoto(PhotoItem item) {
        PhotoFolder folder = find(item.getBucketId());
        if (folder != null) {
            folder.addItem(item);
        }
    }

    private PhotoFolder find(String bucketId) {
        for (PhotoFolder folder : folders) {
            if (TextUtils.equals(folder.getBucketId(), bucketId)) {
                return folder;
            }
        }
        return null;
    }
}
