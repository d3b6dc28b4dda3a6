/*
 * Adapter for the horizontal strip of sub-items shown inside the item container. It tracks one
 * selected position and highlights that row with inverted colours. A first tap on an item selects
 * it and reports onItemSelected. A tap on the item that is already selected reports
 * onItemViewClick with its image view instead. setItems looks up the previous selection by object
 * identity, so the highlight survives when the list is replaced.
 */
package com.zaltevan.view.linkrecylerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.commonlib.util.ImageTintUtil;
import com.norvedex.commonlib.util.LockManager;

import lib.collage.R;
import collage.core.model.CollageItemBase;
import collage.core.model.UnlockMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * LinkRecylerView creates one instance and registers itself as the listener.
 */
public class LinkItemAdapter extends RecyclerView.Adapter<LinkItemAdapter.ItemViewHolder> {
    private ArrayList<CollageItemBase> items = new ArrayList<>();

    private boolean showSlider = false;
    /**
     * -1 means nothing is selected. setItems resets it to -1 and then searches for selectedItem.
     */
    private int selectedPosition = -1;
    private LinkItemListener listener;
    /**
     * Kept across setItems calls so that the same object can be selected again by reference.
     */
    private CollageItemBase selectedItem;
    /**
     * Maps each position to the image view last bound there. The weak references keep detached
     * views from being held by this map.
     */
    HashMap<Integer, WeakReference<View>> viewCache = new HashMap<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_link_item_recylerview_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final CollageItemBase item = items.get(position);
        // The selected row shows white text on dark gray, and other rows show dark gray on white.
        // The slider is visible only on the selected row and only when showSlider is set.
        if(position == selectedPosition) {
            if(showSlider)
                holder.sliderView.setVisibility(View.VISIBLE);
            else
                holder.sliderView.setVisibility(View.GONE);
            holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            holder.textView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.bgcolor_gray_depth));
        }
        else {
            holder.sliderView.setVisibility(View.GONE);
            holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.bgcolor_gray_depth));
            holder.textView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        }

        // The lock badge is visible only for watch-ad items for which LockManager.isLocked returns
        // false. Every other case hides it.
        if(item.unlockMode == UnlockMode.LOCK_WATCHADVIDEO && !LockManager.isLocked(holder.imageView.getContext(), item.getResourceKey()))
            holder.lockView.setVisibility(View.VISIBLE);
        else
            holder.lockView.setVisibility(View.GONE);

        item.loadInto(holder.imageView);
        holder.textView.setText(item.title.toUpperCase());

        // Each bind overwrites the entry for this position, so the click handler gets the most
        // recently bound image view.
        viewCache.put(position, new WeakReference<>(holder.imageView));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    View view = holder.imageView;
                    // Falls back to this holder's own image view when the cached reference is
                    // missing or has been cleared.
                    if(viewCache.get(position) != null && viewCache.get(position).get() != null)
                        view = viewCache.get(position).get();
                    // A repeat tap reports the view and leaves the selection unchanged.
                    if(selectedPosition == position) {
                        listener.onItemViewClick(view);
                        return;
                    }

                    // The old position is saved before it is overwritten so that both rows rebind:
                    // the old row loses its highlight and the new row gains it. On the first
                    // selection pos is -1; for example, tapping item 3 calls notifyItemChanged(-1)
                    // and then notifyItemChanged(3).
                    int pos = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(pos);
                    notifyItemChanged(selectedPosition);
                    selectedItem = item;
                    listener.onItemSelected(item, position);
                }
            }
        });
    }

    public void setListener(LinkItemListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<CollageItemBase> items) {
        setItems(items, true);
    }

    public void setItems(ArrayList<CollageItemBase> items, boolean notify) {
        // The caller's list is stored by reference, so later changes the caller makes to that list
        // affect this adapter directly.
        this.items = items;
        selectedPosition = -1;
        // Uses an identity comparison, so the selection comes back only if the exact previously
        // selected object is in the new list. With duplicate references the last match wins.
        for(int i=0; i<this.items.size(); i++) {
            if(this.items.get(i) == selectedItem) {
                selectedPosition = i;
            }
        }
        if(notify)
            notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView lockView;
        ImageView imageView, sliderView;
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            lockView = itemView.findViewById(R.id.itemlockView);
            imageView = itemView.findViewById(R.id.itemimageview);
            sliderView = itemView.findViewById(R.id.itemsliderView);
            textView = itemView.findViewById(R.id.itemtextview);
            // Starts invisible. Every bind then sets it to VISIBLE or GONE.
            lockView.setVisibility(View.INVISIBLE);
            ImageTintUtil.setTint(itemView.getContext(), lockView, R.color.bgcolor);
            ImageTintUtil.setTint(itemView.getContext(), sliderView, R.color.bgcolor);
        }
    }
}
