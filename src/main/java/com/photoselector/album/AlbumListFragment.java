/*
 * Shows the host's albums as rows with a cover, a name and a count, and marks the row of the
 * selected bucket. loadAlbums copies Listener.getAlbums(tag) into albums when the view is made,
 * and again when the fragment is shown after being hidden. The adapter reads that list. Background
 * and text colors come from the arguments given to newInstance.
 */
package com.photoselector.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.autoblur.neon.emoji.background.changer.R;
import com.bumptech.glide.Glide;
import com.photoselector.model.MediaItem;
import com.photoselector.model.PhotoFolder;

import java.util.ArrayList;

/**
 * List of albums (cover, name and count). The host activity is the Listener: the list takes the
 * albums from getAlbums, again whenever it is shown, and reports the tapped one.
 */
public class AlbumListFragment extends Fragment {

    public interface Listener {
        void onAlbumSelected(String tag, Object item);

        ArrayList<? extends MediaItem> getAlbums(String tag);
    }

    private final ArrayList<MediaItem> albums = new ArrayList<>();
    /**
     * Bucket id of the row to mark. It is compared with TextUtils.equals, which accepts null on
     * either side.
     */
    private String selectedBucket;
    private BaseAdapter adapter;

    public static AlbumListFragment newInstance(String tag, int bgColor, int textColor) {
        AlbumListFragment fragment = new AlbumListFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("bgColor", bgColor);
        args.putInt("textColor", textColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String tag = getArguments().getString("tag");
        final int textColor = getArguments().getInt("textColor");
        loadAlbums();

        ListView list = new ListView(getContext());
        list.setBackgroundColor(getArguments().getInt("bgColor"));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return albums.size();
            }

            @Override
            public Object getItem(int position) {
                return albums.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    view = inflater.inflate(R.layout.view_listcollectionitem, parent, false);
                }
                // The cast needs every entry from getAlbums to be a PhotoFolder; any other
                // MediaItem type throws ClassCastException here.
                PhotoFolder folder = (PhotoFolder) albums.get(position);
                Glide.with(AlbumListFragment.this).load(folder.getPath()).placeholder(R.drawable.lorigin)
                        .centerCrop().into((ImageView) view.findViewById(R.id.photo_item_image));
                TextView name = view.findViewById(R.id.album_item_name);
                // Example: an album named Camera with 12 photos shows "Camera (12)".
                name.setText(folder.getName() + " (" + folder.getCount() + ")");
                name.setTextColor(textColor);
                boolean selected = TextUtils.equals(folder.getBucketId(), selectedBucket);
                view.findViewById(R.id.photo_item_check).setVisibility(selected ? View.VISIBLE : View.GONE);
                return view;
            }
        };
        list.setAdapter(adapter);
        // The activity is looked up on each tap instead of being kept, and the tapped entry is
        // passed on just as it is in albums.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((Listener) getActivity()).onAlbumSelected(tag, albums.get(position));
            }
        });
        return list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing does not recreate the view, so this reload is what brings in albums
        // added while hidden. It uses the adapter made in onCreateView.
        if (!hidden) {
            loadAlbums();
            adapter.notifyDataSetChanged();
        }
    }

    private void loadAlbums() {
        albums.clear();
        // The tag is read again from the arguments, so this works from onHiddenChanged as well as
        // from onCreateView.
        albums.addAll(((Listener) getActivity()).getAlbums(getArguments().getString("tag")));
    }

    public void setSelectedBucket(String bucketId) {
        selectedBucket = bucketId;
        // Before the view exists only the id is kept, and the first getView calls use it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
