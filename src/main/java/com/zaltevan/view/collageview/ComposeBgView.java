/*
 * Panel for choosing a collage background from a horizontal color list and a linked background
 * list. Each pick becomes an ImageItem passed to ComposeBgListener.onItemSelected. The constructor
 * inflates the layout and wires every listener. loadBgData must be called afterwards to fill the
 * background list through BackgroundManager. The close button only asks the listener to refresh.
 * Each listener call is skipped while no listener is set, so picks made before setListener are
 * dropped.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.data.BackgroundManager;
import editor.overlay.BackgroundItem;
import editor.overlay.ImageItem;
import h.f.share.PhotoPicker;
import collage.core.model.ItemsCallback;
import app.res.layout.DrawableIds;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import collage.core.model.SourceType;
import collage.core.model.UnlockMode;
import com.zaltevan.view.colorview.ColorAdapter;
import com.zaltevan.view.linkrecylerview.LinkRecylerListener;
import com.zaltevan.view.linkrecylerview.LinkRecylerView;
import com.norvedex.commonlib.util.CenterLinearManager;

import java.util.ArrayList;

public class ComposeBgView extends LinearLayout {

    ImageButton closeButton;
    ColorAdapter colorAdapter;
    RecyclerView colorRecyclerView;
    LinkRecylerView bgRecyclerView;
    /**
     * Receives selections and refresh requests; it may be null, and every call site checks it
     * first.
     */
    private ComposeBgListener listener;


    public ComposeBgView(Context context) {
        this(context, null);
    }

    public void setListener(ComposeBgListener listener) {
        this.listener = listener;
    }


    public ComposeBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComposeBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bg_single, this, true);


        closeButton = findViewById(ResId.filterconpletebutton);
        bgRecyclerView = findViewById(ResId.collage_bg_recylerview);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.refresh();
                }

            }
        });
        bgRecyclerView.setListener(new LinkRecylerListener() {
            @Override
            public void onListItemClick(CollageItem info) {
                // From the main list, only BackgroundItems in Blur mode produce a callback, and
                // they send a new empty ImageItem instead of the item itself; all other items are
                // ignored here.
                if (info instanceof BackgroundItem) {
                    if (((BackgroundItem) info).mode == BackgroundItem.BlendMode.Blur) {
                        notifyItemSelected(new ImageItem());
                    }
                }
            }

            @Override
            public void onViewClick(View view) {
            }

            @Override
            public void onLinkItemClick(CollageItemBase info) {
                // Items from the linked sub-list are forwarded unchanged when they are ImageItems;
                // anything else is ignored.
                if (info instanceof ImageItem) {
                    notifyItemSelected((ImageItem) info);
                }
            }


        });
        colorRecyclerView = findViewById(ResId.colorlistview);
        CenterLinearManager linearLayoutManager = new CenterLinearManager(getContext(), RecyclerView.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(linearLayoutManager);
        colorAdapter = new ColorAdapter(getContext());
        colorAdapter.setColors(BackgroundManager.getInstance().getColorItems());
        colorAdapter.setListener(new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(ImageItem info, int position) {
                // The list scrolls to the tapped color before the listener check, so it follows
                // the pick even when no listener is set.
                colorRecyclerView.smoothScrollToPosition(position);
                if (listener != null) {
                    listener.onItemSelected(info);
                }
            }
        });
        colorRecyclerView.setAdapter(colorAdapter);
    }

    public void loadBgData(boolean needReload) {
        BackgroundManager.getInstance().loadBackgrounds(getContext(), needReload, new ItemsCallback() {
            @Override
            public void onItemsLoaded(ArrayList<CollageItem> list) {

                // The list is filled only once. If the recycler already holds data, a later load
                // (even with needReload true) keeps the old entries and only the pending selection
                // below is applied.
                if (!bgRecyclerView.hasCurrentData()) {
                    ArrayList<CollageItem> resultList = new ArrayList<CollageItem>();
                    // The callback's list is copied, so appending the MORE entry does not change
                    // the list passed in.
                    resultList.addAll(list);


                    // Trailing entry that opens the store
                    CollageItem moreItem = new BackgroundItem();
                    moreItem.key = "MORE";
                    moreItem.title = "MORE";
                    moreItem.name = "MORE";
                    moreItem.sourceType = SourceType.ASSET;
                    moreItem.unlockMode = UnlockMode.USE;
                    moreItem.resId = DrawableIds.icon_store_more;
                    resultList.add(moreItem);
                    bgRecyclerView.setCurrentData(resultList);
                }
                // Apply a pending selection once, then clear it
                if(PhotoPicker.callback!=null){
                    // The static pending selection is applied after the list is filled, and also
                    // on loads that skip refilling.
                    bgRecyclerView.setListInfoClicked(PhotoPicker.callback);
                    PhotoPicker.callback=null;
                }
            }
        });

    }

    /**
     * Null-checked exit shared by both background-list callbacks.
     */
    private void notifyItemSelected(ImageItem info) {
        if (listener != null) {
            listener.onItemSelected(info);
        }
    }

    public interface ComposeBgListener {
        void onItemSelected(ImageItem info);
        void refresh();
    }

}
