/*
 * Background picker panel for the collage editor: it inflates a layout holding a linked image list
 * and a horizontal color strip, and turns a pick in either into one onBgSelected callback carrying
 * an ImageItem. Background entries come from the shared BackgroundManager singleton through
 * loadStoreItems, which fills the linked list once with the loaded items plus a trailing store
 * entry, then replays any pending pick left in PhotoPicker.callback. Colors are read from the same
 * manager only in the constructor, so the color strip keeps the set it was built with.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.core.model.ItemsCallback;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import collage.core.model.SourceType;
import collage.core.model.UnlockMode;
import app.base.res.DrawableIds;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import app.editor.data.BackgroundManager;
import editor.overlay.BackgroundItem;
import editor.overlay.ImageItem;
import h.f.share.PhotoPicker;

import com.zaltevan.view.colorview.ColorAdapter;
import com.zaltevan.view.linkrecylerview.LinkRecylerListener;
import com.zaltevan.view.linkrecylerview.LinkRecylerView;
import com.norvedex.commonlib.util.CenterLinearManager;

import java.util.ArrayList;

public class CollageBgView extends LinearLayout {

	/**
	 * Receives the image chosen from either list; it is set through setListener and may stay null.
	 */
	public interface BgChangeListener {
		void onBgSelected(ImageItem item);
	}
	private BgChangeListener bgListener;

	public void setListener(BgChangeListener listener)
	{
		bgListener = listener;
	}

	/**
	 * Single funnel for the linked list's clicks; when no listener has been set the event is
	 * dropped, so picks made before setListener are not reported.
	 */
	private void dispatchSelected(ImageItem item)
	{
		if(bgListener != null)
		{
			bgListener.onBgSelected(item);
		}
	}

	LinkRecylerView bgRecyclerView;
	RecyclerView colorRecyclerView;
	ColorAdapter colorAdapter;

	public CollageBgView(Context context)
	{
		this(context, null);
	}

	public CollageBgView(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);
	}

	public CollageBgView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.view_collage_compose_bg,
				this, true);

		bgRecyclerView = findViewById(ResId.collage_bg_recylerview);
		bgRecyclerView.setListener(new LinkRecylerListener() {
			@Override
			public void onListItemClick(CollageItem item) {
				// List clicks matter only for BackgroundItem entries, and of those only the Blur
				// mode produces a callback, with a freshly built ImageItem rather than anything
				// taken from the clicked item; other modes are ignored here.
				if(!(item instanceof BackgroundItem))return;

				BackgroundItem it = (BackgroundItem) item;
				if(it.mode == BackgroundItem.BlendMode.Blur)
				{
					// blur
					ImageItem img = new ImageItem();
					dispatchSelected(img);
				}
			}

			@Override
			public void onLinkItemClick(CollageItemBase item) {
				// Link clicks forward the clicked ImageItem itself; any other CollageItemBase
				// subtype is ignored.
				if(!(item instanceof ImageItem))return;

				ImageItem img = (ImageItem)item;
				dispatchSelected(img);
			}

			@Override
			public void onViewClick(View v) {

			}
		});

		colorRecyclerView = findViewById(ResId.colorlistview);
		// Horizontal strip, not reversed.
		CenterLinearManager layoutManager = new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		colorRecyclerView.setLayoutManager(layoutManager);
		colorAdapter = new ColorAdapter(getContext());
		colorAdapter.setColors(BackgroundManager.getInstance().getColorItems());
		colorAdapter.setListener(new ColorAdapter.ColorSelectListener() {
			@Override
			public void onColorSelected(ImageItem imgInfo, int pos) {
				// Scrolls the strip to the tapped position before notifying; the null check here
				// repeats the one in dispatchSelected.
				colorRecyclerView.smoothScrollToPosition(pos);
				if(bgListener != null)
				{
					bgListener.onBgSelected(imgInfo);
				}
			}
		});
		colorRecyclerView.setAdapter(colorAdapter);
	}

	/**
	 * isStore is passed straight to BackgroundManager.loadBackgrounds, and the work below happens
	 * in its callback, not in this method.
	 */
	public void loadStoreItems(boolean isStore) {
		BackgroundManager.getInstance().loadBackgrounds(getContext(), isStore, new ItemsCallback() {
			@Override
			public void onItemsLoaded(ArrayList<CollageItem> items) {
				// The list is built only once: when the recycler already holds data, repeated
				// calls (each visit to the background tab) skip rebuilding, so a changed item set
				// from the manager is not shown.
				if(!bgRecyclerView.hasCurrentData())
				{
					// Raw list because the loaded CollageItem entries and the CollageItemBase
					// store entry end up in one list.
					ArrayList list = new ArrayList();
					list.addAll(items);

					// 加入moreitem
					CollageItemBase moreItem = new BackgroundItem();
					// The store entry is a BackgroundItem whose key, title and name are all
					// "MORE", drawn from a bundled drawable and marked for use; it is added after
					// the loaded items, so it sits last in the list built here.
					moreItem.key = "MORE";
					moreItem.title = "MORE";
					moreItem.name = "MORE";
					moreItem.sourceType = SourceType.ASSET;
					moreItem.unlockMode = UnlockMode.USE;
					moreItem.resId = DrawableIds.icon_store_more;
					list.add(moreItem);

					bgRecyclerView.setCurrentData(list);
				}

				// A pick waiting in the static PhotoPicker.callback is applied even when the list
				// was not rebuilt, then cleared so it is replayed once.
				CollageItem pending = PhotoPicker.callback;
				if(pending != null)
				{
					bgRecyclerView.setListInfoClicked(pending);
					PhotoPicker.callback = null;
				}

			}
		});
	}
}
