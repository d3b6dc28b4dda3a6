package com.photoselector.model;

import java.util.ArrayList;

/**
 * An album: its name, the path of its cover image, the number of images the scan counted in it,
 * and the photos filled in by a bucket scan.
 */
public class PhotoFolder extends ImageInfo {
    private final String name;
    private int count;
    private final ArrayList<PhotoItem> items = new ArrayList<>();

    public PhotoFolder(String bucketId, String name, String coverPath) {
        this.bucketId = bucketId;
        this.name = name;
        this.path = coverPath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** A copy, since scans add to the folder on other threads. */
    public ArrayList<PhotoItem> getItems() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    public boolean hasItems() {
        synchronized (items) {
            return !items.isEmpty();
        }
    }

    public void addItem(PhotoItem item) {
        synchronized (items) {
            items.add(item);
        }
    }
}
