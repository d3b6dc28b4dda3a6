/*
 * Shows store packs as rows in a RecyclerView. Each row gets the pack's title, an item count
 * worded by the pack's class, a "new" badge until the pack is marked viewed, a thumbnail and an
 * unlock button. Taps on the button or on the row go to ItemDownloadManager, WatchAdDialogManager
 * or PhotoPicker, then mark the pack viewed and rebind that row. The owner supplies the list
 * through setItems or setItemsNotify and sets localOnly, which steers both the use action and the
 * image loader.
 */
package com.zaltevan.activity.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.view.watchaddialog.WatchVideoHandleButton;
import com.zaltevan.view.watchaddialog.WatchAdDialogManager;

import com.norvedex.commonlib.activity.CurrentActivity;

import lib.collage.R;
import collage.core.model.CollageItem;
import collage.core.model.SourceType;
import collage.core.model.UnlockMode;
import lib.collage.image.ImageLoader;
import app.crash.report.ErrorReporter;
import lib.packs.PackRegistry;
import lib.editor.download.ItemDownloadManager;
import editor.overlay.BackgroundItem;
import editor.overlay.FilterData;
import editor.overlay.TemplateTags;
import h.f.share.PhotoPicker;

import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreItemViewHolder> {

    /**
     * Replaced wholesale by setItemsNotify, which keeps the caller's list object itself rather
     * than a copy.
     */
    private ArrayList<CollageItem> items = new ArrayList<>();
    /**
     * True for packs that are on the device: USE then skips downloading, and thumbnails go through
     * ImageLoader instead of Glide.
     */
    public boolean localOnly = false;
    @Override
    public StoreItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_sticker_item, parent, false);
        return new StoreItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreItemViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        final CollageItem item = items.get(position);

        holder.titleTextView.setText(item.title);

        String countText = "";
        // The first matching class wins, and any other type gets an empty string, which also
        // clears text left by a recycled row. Example: a FilterData pack with 12 entries formats
        // number_filters with 12.
        if (item instanceof TemplateTags) {
            countText = String.format(context.getResources().getString(R.string.number_stickers), item.items.size());
        }
        else  if (item instanceof BackgroundItem) {
            countText = String.format(context.getResources().getString(R.string.number_backgrounds), item.items.size());
        }
        else  if (item instanceof FilterData) {
            countText = String.format(context.getResources().getString(R.string.number_filters), item.items.size());
        }
        holder.bodyTextView.setText(countText);
        if (ItemDownloadManager.getInstance().isViewed(item)) {
            holder.newImageView.setVisibility(View.GONE);
        }
        else {
            holder.newImageView.setVisibility(View.VISIBLE);
        }
        // The button belongs to a recycled row, so it is reset before the new item and a fresh
        // listener are set.
        holder.watchAdButton.reset();
        holder.watchAdButton.setItem(item);
        holder.watchAdButton.setListener(new WatchVideoHandleButton.OnActionListener() {
            @Override
            public void onAction(CollageItem selected, UnlockMode action, boolean inPopup) {
                // Example: a pack that is not downloaded, tapped outside the popup with localOnly
                // false, goes to useItem. The same pack with localOnly true, or tapped in the
                // popup, takes the picker branch, which acts only when there is a current activity
                // and PackRegistry does not hold the selected pack.
                if (action == UnlockMode.USE) {
                    // A pack on the device (shipped or downloaded) is used; one not yet downloaded is downloaded.
                    if (!inPopup && !localOnly && !ItemDownloadManager.getInstance().isDownloaded(item.getResourceKey())){
                        ItemDownloadManager.getInstance().useItem(context, item);
                    } else {
                        if (CurrentActivity.current != null && !PackRegistry.contains(selected)) {
                            PhotoPicker.launchPicker(selected);
                        }
                    }
                }
                else if (action == UnlockMode.LOCK_WATCHADVIDEO) {
                    WatchAdDialogManager.getInstance().show(context, item);
                }
                // Runs after every action, including ones that match neither branch, so the badge
                // hides once the row is rebound.
                ItemDownloadManager.getInstance().markViewed(item);
                StoreAdapter.this.notifyItemChanged(position);
            }
        });
        // Setting media
        try {
            // The else pairs with the inner if, so a null imagePath loads nothing. NETWORK sources
            // and local-only packs use ImageLoader on the current activity, and the rest use
            // Glide. Any Throwable from loading is only printed, and the row's text stays in
            // place.
            if (item.imagePath  != null)
                if (item.sourceType != SourceType.NETWORK && !localOnly)
                    com.bumptech.glide.Glide.with(context)
                            .load(item.imagePath )
                            .into(holder.mediaImageView);
                else
                    ImageLoader.load(CurrentActivity.current, item.imagePath ).into(holder.mediaImageView);
        } catch (Throwable t2) {
            t2.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemDownloadManager.getInstance().markViewed(item);
                StoreAdapter.this.notifyItemChanged(position);
                // The cast needs the row's context to be an Activity.
                WatchAdDialogManager.getInstance().show((Activity) context, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(ArrayList<CollageItem> templates) {
        setItemsNotify(templates, true);
    }

    /**
     * With notifyChanged false the list is swapped without a redraw, so the caller has to notify
     * later. A Throwable from notifyDataSetChanged is reported through ErrorReporter rather than
     * thrown.
     */
    public void setItemsNotify(ArrayList<CollageItem> templates, boolean notifyChanged) {
        this.items = templates;
        if (notifyChanged) {
            try {
                this.notifyDataSetChanged();
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }

    /**
     * Looks up the row's views once at creation, so binding does no findViewById calls.
     */
    class StoreItemViewHolder extends RecyclerView.ViewHolder {
        ImageView newImageView;

        ImageView mediaImageView;
        TextView titleTextView;
        TextView bodyTextView;
        WatchVideoHandleButton watchAdButton;

        public StoreItemViewHolder(View itemView) {
            super(itemView);
            newImageView = itemView.findViewById(R.id.newimageview);
            mediaImageView = itemView.findViewById(R.id.mediaiamgeview);

            titleTextView = itemView.findViewById(R.id.titletextview);
            bodyTextView = itemView.findViewById(R.id.bodytextview);

            watchAdButton = itemView.findViewById(R.id.watchadhandlebutton);
            watchAdButton.reset();
        }
    }

}
