// Stand-in for the album picker library com.yanzhenjie.album (a modified copy, not served): the
// picker screen. It lists the device's images from MediaStore in a grid, loads each thumbnail
// through the AlbumLoader given to Album.initialize, and hands a tapped image to the callback
// given to launch, together with this live activity (the callback decides whether it finishes).
package com.yanzhenjie.album.app.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Lists every MediaStore image path, newest first, in a three-column grid. The first tap hands
 * back a one-item list while this activity is still open. The callback is kept in a static field,
 * so a later launch replaces it, and nothing here finishes the activity.
 */
public class AlbumActivity extends Activity {
    private static Action<ArrayList<AlbumFile>, AlbumActivity> action;

    public static void launch(Activity activity, Action<ArrayList<AlbumFile>, AlbumActivity> resultAction) {
        action = resultAction;
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }

    private final ArrayList<AlbumFile> albumFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanImages();

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView gridView = new GridView(this);
        gridView.setId(android.R.id.list);
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return albumFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return albumFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(AlbumActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Album.getAlbumLoader().load(imageView, albumFiles.get(position));
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<AlbumFile> chosen = new ArrayList<>();
                chosen.add(albumFiles.get(position));
                action.onAction(chosen, AlbumActivity.this);
            }
        });
        setContentView(gridView);
    }

    /** Newest first; rows without a file path are left out. */
    private void scanImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    albumFiles.add(new AlbumFile(path));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
