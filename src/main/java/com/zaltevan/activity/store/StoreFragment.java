/*
 * Fills one page of a tabbed store, and the page's pager position, read from the fragment
 * arguments, decides what it shows. Position 0 is the remote store. Next comes one tab for each
 * filter pack type that PackRegistry has (lookup, glitch, none), then backgrounds, and fonts last.
 * setupAdapters and loadData walk this same sequence with the same counter, so a tab added to one
 * must be added to the other in the same place. Store and background results arrive through
 * onItemsLoaded, which applies them after a short delay; pack and font tabs are filled at once.
 */
package com.zaltevan.activity.store;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

import com.norvedex.commonlib.activity.CurrentActivity;

import filters.FilterType;

import collage.core.model.ItemsCallback;
import lib.collage.R;
import collage.core.model.CollageItem;
import lib.packs.PackRegistry;
import app.editor.data.BackgroundManager;
import lib.store.manager.FontManager;
import lib.store.manager.StoreRepository;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;

public class StoreFragment extends Fragment implements ItemsCallback {
    /**
     * Shared by the store, pack and background tabs. It is created once and kept by the fragment
     * across view rebuilds.
     */
    StoreAdapter itemAdapter;
    /**
     * Used only by the font tab.
     */
    FontStoreAdapter fontAdapter;
    RecyclerView recyclerView;

    RecyclerRefreshLayout refreshLayout;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recylerview);

        setupAdapters();
        // Runs before refreshLayout is looked up below, which is why loadData checks it for null.
        // Passing false means the first load does not ask for a remote reload.
        loadData(false);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.FLOAT);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh passes true, which StoreRepository and BackgroundManager
                // receive as their reload flag.
                loadData(true);
            }
        });
    }
    /**
     * Must run before loadData, which uses the adapter set here without a null check. Example:
     * with glitch packs absent and the other two present, positions run 0 store, 1 lookup, 2 none,
     * 3 backgrounds, 4 fonts.
     */
    private void setupAdapters(){
        int type = FragmentPagerItem.getPosition(getArguments());
        int index = 0;
        // No item animator, so StoreAdapter's notifyItemChanged calls redraw a row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        if (type ==0){
            if (itemAdapter == null){
                itemAdapter = new StoreAdapter();
            }
            recyclerView.setAdapter(itemAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity.current, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // Counted only when the registry returns a list, so a missing pack type shifts every later
        // tab down by one.
        if (PackRegistry.getPacks(FilterType.FILTER_LOOKUP) != null) {
            index ++;
            if (index == type){
                if (itemAdapter == null){
                    itemAdapter = new StoreAdapter();
                }
                recyclerView.setAdapter(itemAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity.current, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
        }
        if (PackRegistry.getPacks(FilterType.GLITCH) != null) {
            index ++;
            if (index == type){
                if (itemAdapter == null){
                    itemAdapter = new StoreAdapter();
                }
                recyclerView.setAdapter(itemAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity.current, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
        }
        if (PackRegistry.getPacks(FilterType.FILTER_NONE) != null) {
            index ++;
            if (index == type){
                if (itemAdapter == null){
                    itemAdapter = new StoreAdapter();
                }
                recyclerView.setAdapter(itemAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity.current, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
        }

            // The background tab, counted without any check.
            index ++;
            if (index == type){
                if (itemAdapter == null){
                    itemAdapter = new StoreAdapter();
                }
                recyclerView.setAdapter(itemAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity.current, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }

        // The font tab is always last. It is the only one that uses fontAdapter, so itemAdapter
        // stays null on it.
        index ++;
        if (index == type){
            if (fontAdapter == null){
                fontAdapter = new FontStoreAdapter();
            }
            recyclerView.setAdapter(fontAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity.current, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Mirrors the counting in setupAdapters. For position 0, index stays 0 and every later step
     * makes it at least 1, so only the store branch runs.
     */
    private void loadData(boolean reloadRemote){
        int type = FragmentPagerItem.getPosition(getArguments());
        int index = 0;
        if (type ==0){
            StoreRepository.getInstance().load(CurrentActivity.current,  reloadRemote, this);
        }
        if (PackRegistry.getPacks(FilterType.FILTER_LOOKUP) != null) {
            index ++;
            if (index==type){
                // Set before setItems so the rows bound by that call already take the local-only
                // paths.
                itemAdapter.localOnly = true;
                itemAdapter.setItems(PackRegistry.getPacks(FilterType.FILTER_LOOKUP));
                // Pack tabs have nothing to wait for, so the spinner is stopped here rather than
                // in onItemsLoaded.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }
        // Glitch pack
        if (PackRegistry.getPacks(FilterType.GLITCH) != null) {
            index ++;
            if (index == type){
                itemAdapter.localOnly = true;
                itemAdapter.setItems(PackRegistry.getPacks(FilterType.GLITCH));
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }
        if (PackRegistry.getPacks(FilterType.FILTER_NONE) != null) {
            index ++;
            if (index == type){
                itemAdapter.localOnly = true;
                itemAdapter.setItems(PackRegistry.getPacks(FilterType.FILTER_NONE));
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }

            index ++;
            if (index == type) {
                // remove(0) needs at least one entry. A list holding just that entry becomes
                // empty, and onItemsLoaded then keeps the current rows.
                BackgroundManager.getInstance().loadBackgrounds(CurrentActivity.current, reloadRemote, new ItemsCallback() {
                    @Override
                    public void onItemsLoaded(ArrayList<CollageItem> items) {
                        // The list starts with the Blur entry, which is not a pack.
                        items.remove(0);
                        StoreFragment.this.onItemsLoaded(items);
                    }
                });
            }

        index ++;
        if (index == type) {
            // setupAdapters created fontAdapter on this tab, so it is not null here.
            fontAdapter.setItems(FontManager.getInstance().getItems());
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
    /**
     * The spinner stops at once, but items are applied 300 ms later. A null or empty result keeps
     * the current list. itemAdapter takes precedence, so fontAdapter is filled only when
     * itemAdapter was never created.
     */
    @Override
    public void onItemsLoaded(final ArrayList<CollageItem> items) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // new Handler() binds to the looper of the calling thread, so onItemsLoaded has to be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Checked when the Runnable fires. Example: a background result of 5 entries, cut
                // to 4 by remove(0), goes to itemAdapter, because that adapter exists on the
                // background tab.
                if (items != null && items.size() > 0) {
                    if (itemAdapter != null){
                        itemAdapter.setItems(items);
                    }
                    else if (fontAdapter != null){
                        fontAdapter.setItems(items);
                    }
                }
            }
        },300);
    }
}
