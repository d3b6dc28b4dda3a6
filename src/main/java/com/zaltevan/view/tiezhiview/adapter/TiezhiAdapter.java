/*
 * Shows the pack titles as a row of text cells, one marked white and the rest gray. selectedIndex
 * is the shared state: setItems resets it to 0, selectItem moves it without telling anyone, and a
 * tap moves it and then calls OnTiezhiSelectListener with the pack and its position.
 */
package com.zaltevan.view.tiezhiview.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.core.model.CollageItem;
import common.util.screen.ScreenUtil;

import java.util.ArrayList;

/**
 * The titles of the sticker packs; one is selected at a time.
 */
public class TiezhiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTiezhiSelectListener {
        void onTiezhiSelected(CollageItem item, int index);
    }

    private ArrayList<CollageItem> items = new ArrayList<>();
    private OnTiezhiSelectListener listener;
    /**
     * Starts at 0, so the first title is marked before any tap, though no listener call is made
     * for it.
     */
    private int selectedIndex = 0;

    public TiezhiAdapter() {
    }

    public void setItems(ArrayList<CollageItem> items) {
        this.items = items;
        // A new list always starts with its first title marked.
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    public ArrayList<CollageItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Marks the title at index without telling the listener. */
    public void selectItem(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        // Both rows are rebound so the old one turns gray and the new one white; when index equals
        // old the same row is simply rebound twice.
        notifyItemChanged(old);
        notifyItemChanged(index);
    }

    public void setListener(OnTiezhiSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        int pad = ScreenUtil.dpToPx(parent.getContext(), 12);
        tv.setPadding(pad, 0, pad, 0);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CollageItem item = items.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(item.title);
        tv.setTextColor(position == selectedIndex ? Color.WHITE : Color.GRAY);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is moved before the listener runs, so it already shows when the
                // host reacts.
                selectItem(position);
                if (listener != null) {
                    listener.onTiezhiSelected(item, position);
                }
            }
        });
    }
}
