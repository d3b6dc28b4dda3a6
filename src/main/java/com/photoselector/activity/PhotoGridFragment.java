/*
 * Shows one list of media items in a three-column grid that the host activity fills and listens
 * to. onCreateView casts the activity to Listener, copies getPhotos(tag) into items and builds the
 * grid and its adapter over that list. setItems and setSelection later replace the data and
 * redraw. The tag from newInstance is passed back on every call, so one host can tell several
 * grids apart.
 */
package com.photoselector.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.autoblur.neon.emoji.background.changer.R;
import com.bumptech.glide.Glide;
import com.photoselector.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photos, three to a row. The host activity is the Listener: the grid takes its first
 * photos from getPhotos and reports taps to it. Photos in the selection get a mark.
 */
public class PhotoGridFragment extends Fragment {

    public interface Listener {
        void onItemClick(String tag, MediaItem item);

        void onItemLongClick(String tag, MediaItem item);

        ArrayList<? extends MediaItem> getPhotos(String tag);
    }

    /**
     * Owned by the fragment and read by the adapter and both click handlers, so a tapped position
     * always indexes the list on screen.
     */
    private final ArrayList<MediaItem> items = new ArrayList<>();
    private List<? extends MediaItem> selection;
    private BaseAdapter adapter;

    public static PhotoGridFragment newInstance(String tag) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String tag = getArguments().getString("tag");
        // The host activity must implement Listener, and any other activity fails this cast with
        // ClassCastException.
        final Listener listener = (Listener) getActivity();
        items.clear();
        // Runs on every view creation, so items given to setItems before the view existed are
        // replaced by the host's list.
        items.addAll(listener.getPhotos(tag));

        // Row height is a third of the screen width, for example 360 px on a screen 1080 px wide,
        // while cell width fills the column.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    view = inflater.inflate(R.layout.selector_item_view, parent, false);
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
                MediaItem item = items.get(position);
                ImageView image = view.findViewById(R.id.photo_item_image);
                // Binding Glide to the fragment stops the load when the fragment goes away.
                Glide.with(PhotoGridFragment.this).load(item.getPath()).placeholder(R.drawable.lorigin)
                        .centerCrop().into(image);
                // contains uses the items' equals, so whether a cell is marked depends on how
                // MediaItem compares.
                boolean selected = selection != null && selection.contains(item);
                view.findViewById(R.id.photo_item_check).setVisibility(selected ? View.VISIBLE : View.GONE);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(tag, items.get(position));
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemLongClick(tag, items.get(position));
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return grid;
    }

    public void setItems(ArrayList<? extends MediaItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // Before onCreateView there is no adapter yet, and only the list is filled.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void clearItems() {
        setItems(new ArrayList<MediaItem>());
    }

    /** The photos to mark; the list is kept, so call again after changing it. */
    public void setSelection(List<? extends MediaItem> selection) {
        this.selection = selection;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
