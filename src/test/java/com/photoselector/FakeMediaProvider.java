/*
 * A content provider that serves images registered through static calls, so a media scan can run
 * against known rows. Tests add rows, register the provider under the media authority and clear
 * the list afterwards. query keeps only the rows of the bucket when a selection is given and fills
 * just the requested columns.
 */
package com.photoselector;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "media" provider for tests: the images put in with addImage, answered for any projection,
 * with the "bucket_id=?" selection the bucket scan uses. Other tables (thumbnails) are empty.
 */
public class FakeMediaProvider extends ContentProvider {
    /**
     * Static, so rows outlive each provider instance and each test until clear is called; they
     * come back in insertion order.
     */
    private static final List<Map<String, Object>> images = new ArrayList<>();

    public static void addImage(long id, String path, String bucketId, String bucketName, long size) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Media.DATA, path);
        row.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);
        row.put(MediaStore.Images.Media.SIZE, size);
        // Later ids are newer: id 3 is added at 1003.
        row.put(MediaStore.Images.Media.DATE_ADDED, 1000 + id);
        images.add(row);
    }

    public static void clear() {
        images.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any other URI, such as a thumbnail table, gets an empty cursor with the requested
        // columns.
        if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            return cursor;
        }
        for (Map<String, Object> row : images) {
            // Any non-null selection is taken as a bucket match on the first argument; its text is
            // not parsed.
            if (selection != null && !row.get(MediaStore.Images.Media.BUCKET_ID).equals(selectionArgs[0])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
