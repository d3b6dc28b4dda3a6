/*
 * A `RecyclerView` adapter for the font store. Each row shows the item title, set in the font's
 * own typeface, a "new" badge until the item has been viewed, and an unlock button. The button
 * either downloads or uses the item, shows the watch-ad dialog, or launches the photo picker,
 * depending on the unlock mode; tapping the row always shows the dialog. Every action marks the
 * item viewed and rebinds the row, which hides the badge.
 */
package com.zaltevan.activity.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.core.model.CollageItem;
import collage.core.model.UnlockMode;
import com.collagelib.res.Ids;
import com.collagelib.res.Layouts;
import com.zaltevan.view.watchaddialog.WatchAdDialogManager;
import com.zaltevan.view.watchaddialog.WatchVideoHandleButton;
import editor.overlay.FontItem;
import lib.store.manager.FontManager;
import lib.editor.download.ItemDownloadManager;
import h.f.share.PhotoPicker;
import com.norvedex.commonlib.activity.CurrentActivity;

import java.util.ArrayList;

public class FontStoreAdapter extends RecyclerView.Adapter<FontStoreAdapter.FontViewHolder> {

	/**
	 * `setItems` replaces this reference with the caller's list; it starts empty, so the count is
	 * zero.
	 */
	private ArrayList<CollageItem> items = new ArrayList<>();

	@NonNull
	@Override
	public FontViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

		// `attachToRoot` is false because the `RecyclerView` attaches the row itself.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(Layouts.view_store_font_item, viewGroup, false);
		return new FontViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final FontViewHolder holder, final int position) {

		final Context context = holder.itemView.getContext();

		final CollageItem item = items.get(position);

		holder.titleView.setText(item.title);

		// Only `FontItem` rows get a typeface from `FontManager`.
		if (item instanceof FontItem) {
			FontItem fontItem = (FontItem) item;

			holder.titleView.setTypeface(FontManager.getInstance().getTypeface(fontItem));

		}

		if (ItemDownloadManager.getInstance().isViewed(item)) {

			holder.newImageView.setVisibility(View.GONE);

		} else {
			holder.newImageView.setVisibility(View.VISIBLE);

		}

		// Holders are recycled, so the button is reset before the new item is attached.
		holder.watchAdButton.reset();
		holder.watchAdButton.setItem(item);

		holder.watchAdButton.setListener(new WatchVideoHandleButton.OnActionListener() {
			@Override
			public void onAction(CollageItem selectedItem, UnlockMode unlockMode, boolean isPopup) {

				// Branch order matters. `USE` on an item that is not yet downloaded, outside a
				// popup, downloads it or uses it. A locked-by-video item opens the ad dialog. A
				// remaining `USE` launches the picker with the item, but only while a current
				// activity exists.
				if (unlockMode == UnlockMode.USE && !isPopup && !ItemDownloadManager.getInstance().isDownloaded(item.getResourceKey())) {

					ItemDownloadManager.getInstance().useItem(context, item);

				} else if (unlockMode == UnlockMode.LOCK_WATCHADVIDEO) {

					WatchAdDialogManager.getInstance().show(context, item);

				} else if (unlockMode == UnlockMode.USE && CurrentActivity.current != null) {
					PhotoPicker.launchPicker(selectedItem);


				}

				// Runs after any branch, so the badge disappears on the rebind.
				ItemDownloadManager.getInstance().markViewed(item);
				notifyItemChanged(position);

			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WatchAdDialogManager.getInstance().show((Activity) context, item);
				ItemDownloadManager.getInstance().markViewed(item);
				notifyItemChanged(position);
			}
		});

	}

	@Override
	public int getItemCount() {
		return items.size();
	}


	public void setItems(ArrayList<CollageItem> items) {
		this.setItems(items, true);
	}

	/**
	 * With `reloadData` false, the list is swapped without notifying, so the caller must notify
	 * the adapter itself.
	 */
	public void setItems(ArrayList<CollageItem> items, boolean reloadData) {

		this.items = items;

		if (reloadData) {
			notifyDataSetChanged();
		}

	}

	class FontViewHolder extends RecyclerView.ViewHolder {

		ImageView newImageView;

		TextView  titleView;

		WatchVideoHandleButton watchAdButton;

		public FontViewHolder(View view) {
			super(view);

			newImageView = view.findViewById(Ids.newimageview);
			titleView = view.findViewById(Ids.titletextview);
			watchAdButton = view.findViewById(Ids.watchadhandlebutton);

			watchAdButton.reset();
		}


	}
}
