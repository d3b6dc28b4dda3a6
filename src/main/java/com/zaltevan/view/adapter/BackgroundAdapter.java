package com.zaltevan.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zaltevan.view.FrameItemView;

import common.util.screen.ScreenUtil;
import editor.overlay.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour items as FrameItemViews for a list view; the item whose name was last selected shows as
 * selected.
 */
public class BackgroundAdapter extends BaseAdapter {
    private final Context context;
    private List<ImageItem> items = new ArrayList<>();
    private String selectedName;

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void selectItem(String colorName) {
        selectedName = colorName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameItemView view = (FrameItemView) convertView;
        if (view == null) {
            view = new FrameItemView(context);
            int size = ScreenUtil.dpToPx(context, 44);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        ImageItem item = items.get(position);
        view.setFrameItemInfo(item);
        view.setSelected(item.name.equals(selectedName));
        return view;
    }
}
