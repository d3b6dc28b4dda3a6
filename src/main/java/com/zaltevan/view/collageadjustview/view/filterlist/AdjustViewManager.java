package com.zaltevan.view.collageadjustview.view.filterlist;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The filter-thumbnail cache: each thumbnail rendered from the current photo, by filter string.
 */
public class AdjustViewManager {
    private static AdjustViewManager instance;

    private final HashMap<String, Bitmap> cache = new HashMap<>();

    public static synchronized AdjustViewManager instance() {
        if (instance == null) {
            instance = new AdjustViewManager();
        }
        return instance;
    }

    public Bitmap get(String filterString) {
        return cache.get(filterString);
    }

    public void put(String filterString, Bitmap thumbnail) {
        cache.put(filterString, thumbnail);
    }

    /** Forgets every thumbnail, for a new photo or when the editor closes. */
    public void clearCache() {
        cache.clear();
    }
}
