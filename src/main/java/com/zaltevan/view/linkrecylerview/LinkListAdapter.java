/*
 * Adapter for the top-level strip of collage groups. Each bind fills in a row's lock, download or
 * tier icon, its new badge, its progress bar and a 200×200 thumbnail, and records the holder under
 * its position. Taps go through ListItemClickHandler, which marks the item as viewed and hands it
 * to itemClickListener a short time later. updateItemState lets download events refresh a single
 * row, found by key.
 */
package com.zaltevan.view.linkrecylerview;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvedex.commonlib.util.LockManager;

import lib.collage.R;
import lib.collage.image.ImageLoader;
import collage.core.model.CollageItem;
import collage.core.model.DownloadState;
import collage.core.model.SourceType;
import collage.core.model.UnlockMode;
import lib.editor.download.ItemDownloadManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkListAdapter extends RecyclerView.Adapter<LinkListAdapter.ListItemViewHolder> {

    ArrayList<CollageItem> items = new ArrayList<>();
    ListItemClickListener itemClickListener;
    /**
     * Maps each position to the holder of its latest bind. DelayedClickRunnable reads this map to
     * find the tapped row's image view.
     */
    HashMap<Integer, ListItemViewHolder> holders = new HashMap<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        holders.put(position, holder);
        CollageItem item = items.get(position);
        holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.bgcolor_gray_depth));
        holder.textView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));

        // This branch covers items in USE mode or items for which LockManager.isLocked returns
        // true. No unlock icon is shown for them, only a download icon while the resource is not
        // yet downloaded. The MORE entry, matched by key, never shows one.
        if(item.unlockMode == UnlockMode.USE || LockManager.isLocked(holder.itemView.getContext(), item.getResourceKey())) {
            if(item.key.equals("MORE")) {
                holder.lockView.setVisibility(View.GONE);
            }
            else {
                if (!ItemDownloadManager.getInstance().isDownloaded(item.getResourceKey())) {
                    holder.lockView.setVisibility(View.VISIBLE);
                    holder.lockView.setImageResource(R.drawable.icon_download);
                } else {
                    holder.lockView.setVisibility(View.GONE);
                }
            }
        }
        else {
            // All other unlock modes show the lock view. Only LOCK_PRO and LOCK_WATCHADVIDEO set
            // an image for it here.
            holder.lockView.setVisibility(View.VISIBLE);
            if(item.unlockMode == UnlockMode.LOCK_PRO) {
                holder.lockView.setImageResource(R.drawable.icon_pro);
            }
            else if(item.unlockMode == UnlockMode.LOCK_WATCHADVIDEO) {
                holder.lockView.setImageResource(R.drawable.icon_watchvideoad);
            }
        }

        // The new badge shows until markViewed has been recorded for the item. The MORE entry,
        // matched here by title ignoring case, never shows it.
        if(!ItemDownloadManager.getInstance().isViewed(item) && !item.title.equalsIgnoreCase("MORE"))
            holder.newBadgeView.setVisibility(View.VISIBLE);
        else
            holder.newBadgeView.setVisibility(View.GONE);

        // The spinner shows while a download has started or is in progress. updateItemState
        // changes downloadState and rebinds the row.
        if(item.downloadState == DownloadState.Download_Progress || item.downloadState == DownloadState.Download_Start)
            holder.progressBar.setVisibility(View.VISIBLE);
        else
            holder.progressBar.setVisibility(View.GONE);

        // Asset icons load through Glide directly. Other sources go through ImageLoader with the
        // same 200×200 override and placeholder.
        if(item.sourceType == SourceType.ASSET) {
            RequestBuilder<Drawable> glideRequest = Glide.with(holder.itemView.getContext()).load(item.iconPath);
            glideRequest.override(200, 200).placeholder(R.drawable.empty_photo).into(holder.imageView);
        }
        else
            ImageLoader.load(holder.itemView.getContext(), item.iconPath).override(200, 200).placeholder(R.drawable.empty_photo).into(holder.imageView);
        holder.textView.setText(item.title.toUpperCase());

        // A new handler is attached on every bind so that it carries this bind's item and
        // position.
        holder.itemView.setOnClickListener(new ListItemClickHandler(this, item, position));
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_link_list_recylerview_item, parent, false);
        return new ListItemViewHolder(itemView);
    }

    public void setItems(ArrayList<CollageItem> items) {
        setItems(items, true);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * reach it. items must not be null.
     */
    public void setItems(ArrayList<CollageItem> items, boolean notify) {
        this.items.clear();
        this.items.addAll(items);
        if(notify)
            notifyDataSetChanged();
    }

    public void setItemClickListener(ListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Changes only the first item whose key equals the given key and rebinds that row. When
     * nothing matches, nothing changes. Each stored item's key must be non-null.
     */
    public void updateItemState(String key, DownloadState state) {
        for(int i=0; i<items.size(); i++) {
            CollageItem item = items.get(i);
            if(item.key.equals(key)) {
                item.downloadState = state;
                notifyItemChanged(i);
                break;
            }
        }
    }

    class ListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, lockView, newBadgeView;
        TextView textView;
        ProgressBar progressBar;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.listdownloadprogressbar);
            imageView = itemView.findViewById(R.id.listimageview);
            textView = itemView.findViewById(R.id.listtextview);
            lockView = itemView.findViewById(R.id.listlockView);
            newBadgeView = itemView.findViewById(R.id.newimageview);
        }
    }

}
