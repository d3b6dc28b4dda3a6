/*
 * Implements a two-level horizontal picker: a strip of groups, with a container of the chosen
 * group's sub-items layered over it. A group tap travels from LinkListAdapter to onListItemClick.
 * There it opens the store for MORE, shows an ad dialog or starts a download when the group isn't
 * ready, and otherwise fills LinkItemAdapter and reveals the container from the tapped row.
 * Sub-item selections and repeat taps go out through LinkRecylerListener, and the back button
 * hides the container. While attached, the view receives list-refresh and download-state events
 * from EventBus.
 */
package com.zaltevan.view.linkrecylerview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.reveal.CircularReveal;

import com.zaltevan.activity.store.StoreActivity;
import com.zaltevan.view.watchaddialog.WatchAdDialogManager;
import com.norvedex.commonlib.util.CenterLinearManager;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.ViewAnimUtil;

import lib.collage.R;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import collage.core.model.UnlockMode;
import lib.editor.common.event.DownloadStateEvent;
import lib.editor.common.event.ListRefreshEvent;
import lib.editor.download.ItemDownloadManager;
import editor.overlay.BackgroundItem;
import editor.overlay.FilterData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for both adapters, so every tap in either strip is routed through
 * this class.
 */
public class LinkRecylerView extends FrameLayout implements ListItemClickListener, LinkItemListener {

    RecyclerView listRecyclerView, itemRecyclerView;
    FrameLayout itemContainer;
    LinkItemAdapter itemAdapter;
    LinkListAdapter listAdapter;
    ImageButton backButton;

    /**
     * Holds the last list passed to setCurrentData. The list adapter keeps its own copy.
     */
    ArrayList<CollageItem> currentData;
    LinkRecylerListener listener;
    /**
     * The tapped group row, used as the centre of the reveal and hide animations. It stays null
     * until a group is opened, so any show or hide before that uses a fade.
     */
    View selectedView;
    public LinkRecylerView(Context context) {
        super(context);
        initView();
    }

    public LinkRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * When a centre view is known, plays a 300 ms circular hide and sets the container to GONE
     * when it ends. Otherwise it fades the container out.
     */
    private void hideItemContainer() {
        if(selectedView != null) {
            CircularReveal.RevealBuilder builder = CircularReveal.hide(itemContainer);
            builder.setCenterView(selectedView);
            builder.setDuration(300L);
            builder.startWithEndListener(new CircularReveal.EndListener() {
                @Override
                public void onEnd() {
                    itemContainer.setVisibility(GONE);
                }
            });
        }
        else {
            ViewAnimUtil.fadeOut(itemContainer);
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.view_link_recylerview, this, true);
        backButton = v.findViewById(R.id.link_backbutton);
        itemRecyclerView = v.findViewById(R.id.link_item_recylerview);
        listRecyclerView = v.findViewById(R.id.link_list_recylerview);
        itemContainer = v.findViewById(R.id.link_item_container);
        itemAdapter = new LinkItemAdapter();
        itemAdapter.setListener(this);
        itemRecyclerView.setAdapter(itemAdapter);
        // Both strips scroll horizontally. Their item animators are removed, so notifyItemChanged
        // rebinds rows without the default change animation.
        CenterLinearManager itemManager = new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        itemRecyclerView.setLayoutManager(itemManager);
        itemRecyclerView.setItemAnimator(null);

        listAdapter = new LinkListAdapter();
        listAdapter.setItemClickListener(this);
        listRecyclerView.setAdapter(listAdapter);
        CenterLinearManager listManager = new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listRecyclerView.setLayoutManager(listManager);
        listRecyclerView.setItemAnimator(null);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick();
            }
        });

        // The guard stops a second registration, which EventBus would reject. The matching
        // unregister is in onDetachedFromWindow, and onAttachedToWindow registers again.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Registers again after a detach, because onDetachedFromWindow unregisters the view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    void onBackButtonClick() {
        hideItemContainer();
    }

    private void showItemContainer() {
        // Moved in front of the list strip and made visible before the animation starts.
        // setCurrentData later brings the list back to the front.
        itemContainer.bringToFront();
        itemContainer.setVisibility(VISIBLE);
        if(selectedView != null) {
            CircularReveal.RevealBuilder builder = CircularReveal.show(itemContainer);
            builder.setCenterView(selectedView);
            builder.setDuration(300L);
            builder.start();
        }
        else {
            ViewAnimUtil.fadeIn(itemContainer);
        }
    }

    /**
     * Returns false for both null and empty data.
     */
    public boolean hasCurrentData() {
        return currentData != null && currentData.size() > 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so that it can touch the adapter. Rebinding every row picks up
     * changed lock and viewed state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListRefreshEvent event) {
        if(listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * Only the row whose key matches the event's item is updated and rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadStateEvent event) {
        if(listAdapter != null) {
            listAdapter.updateItemState(event.item.key, event.item.downloadState);
        }
    }

    /**
     * Replaces the list and hides the item container without animation, leaving the list strip on
     * top.
     */
    public void setCurrentData(ArrayList<CollageItem> items) {
        this.currentData = items;
        if(listAdapter != null)
            listAdapter.setItems(currentData);
        itemContainer.setVisibility(INVISIBLE);
        listRecyclerView.bringToFront();
    }

    /**
     * Opens the container for a group directly, skipping the unlock and download checks of
     * onListItemClick and leaving selectedView as it is. Does nothing when the item or its
     * sub-items are null.
     */
    public void setListInfoClicked(CollageItem item) {
        if(item != null && item.items != null) {
            itemAdapter.setItems(item.items);
            showItemContainer();
        }
    }

    public void setListener(LinkRecylerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onListItemClick(CollageItem item, View view, int position) {
        // The outer listener hears every tap, including taps on MORE and taps that end in a dialog
        // or a download.
        if(listener != null)
            listener.onListItemClick(item);

        if(item != null && "MORE".equals(item.key)) {
            int tabIndex;
            // Picks the store tab from the item's class: 2 for BackgroundItem, 1 for FilterData, 0
            // otherwise. The context must be an Activity, or the cast throws.
            if(item instanceof BackgroundItem)
                tabIndex = 2;
            else if(item instanceof FilterData)
                tabIndex = 1;
            else
                tabIndex = 0;
            StoreActivity.Companion.start((Activity)getContext(), tabIndex, 1734);
            return;
        }

        // A group without sub-items does nothing beyond the listener call above.
        if(item != null && item.items != null && item.items.size() > 0) {
            // The unlock check comes before the download check, so a group that needs unlocking
            // shows the ad dialog and is not downloaded yet. The dialog opens only when the mode
            // isn't USE, LockManager.isLocked returns false and unlocked is false.
            if(item.unlockMode != UnlockMode.USE && !LockManager.isLocked(getContext(), item.getResourceKey()) && item.unlocked == false) {
                WatchAdDialogManager.getInstance().show((Activity)getContext(), item);
                return;
            }
            // Starts the download and returns. Progress comes back through DownloadStateEvent, and
            // a second tap is needed to open the group.
            if (!ItemDownloadManager.getInstance().isDownloaded(item.getResourceKey())) {
                ItemDownloadManager.getInstance().download(getContext(), item);
                return;
            }

            // Stored before showItemContainer so that the reveal animation centres on this row.
            selectedView = view;
            itemAdapter.setItems(item.items);
            showItemContainer();
        }
    }

    @Override
    public void onItemSelected(CollageItemBase item, int position) {
        // Scrolls the item strip to the sub-item that was just chosen.
        itemRecyclerView.smoothScrollToPosition(position);
        if(listener != null) {
            listener.onLinkItemClick(item);
        }
    }

    @Override
    public void onItemViewClick(View view) {
        if(listener != null)
            listener.onViewClick(view);
    }
}
