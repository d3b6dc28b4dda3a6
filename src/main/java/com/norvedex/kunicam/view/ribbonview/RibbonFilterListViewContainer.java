/*
 * Hosts two linked lists: filter categories and filter entries, both loaded from FilterRegistry
 * when the view is built. Tapping a category jumps the entry list near the first entry whose name
 * contains that category's label. Scrolling the entry list highlights the category of the first
 * visible CircleInfo entry, and scrollSuppressed keeps a jump from feeding back into the category
 * list. Entry selections and clears are passed on to an outer delegate, and download results
 * arriving over EventBus update the entry adapter. The view registers with EventBus during setup
 * and unregisters when detached from the window.
 */
package com.norvedex.kunicam.view.ribbonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.CenterLinearManager;
import com.norvedex.kunicam.model.CircleInfo;
import com.norvedex.kunicam.model.ResultHolder;
import com.norvedex.kunicam.filter.FilterRegistry;

import java.util.ArrayList;

import core.ui.ribbon.filter.list.view.delegate.RibbonFilterDelegate;
import filters.base.BaseFilterInfo;
import app.filter.config.FilterConfig;
import effects.FilterClassEffect;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RibbonFilterListViewContainer extends ConstraintLayout implements RibbonFilterDelegate {

    private RecyclerView typeRecyclerView;
    private RecyclerView filterRecyclerView;

    private RibbonTypeAdapter typeAdapter;
    private RibbonFilterAdapter filterAdapter;

    /**
     * The outer receiver. The container is itself the entry adapter's listener and forwards both
     * callbacks here.
     */
    private RibbonFilterDelegate delegate;
    /**
     * Set after a jump so that the scroll callback it triggers does not change the category; the
     * next onScrolled clears it.
     */
    boolean scrollSuppressed = false;

    @Override
    public void notifyDelegateCleared() {
        if (delegate != null) {
            delegate.notifyDelegateCleared();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, as adapter notifications require; the result's key is matched
     * against entry keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultHolder event) {
        if (filterAdapter != null) {
            filterAdapter.updateDownloadState(event.result.key, event.result.downloadState);
        }
    }


    public void setDelegate(RibbonFilterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Selecting from a config is silent: selectMatching neither calls the delegate nor scrolls the
     * list.
     */
    public void setItemSelected(FilterConfig config) {
        if (filterAdapter != null) {
            filterAdapter.selectMatching(config);
        }
    }

    /**
     * Loading and all list wiring sit in one try block, so a failure leaves the lists partly or
     * wholly unwired; the null checks on filterAdapter elsewhere cover that case. EventBus
     * registration is outside the try block, so it still happens.
     */
    private void setupLists() {
        ArrayList<BaseFilterInfo> filters;
        ArrayList<FilterClassEffect> types;
        try {
            FilterRegistry.load();
            filters = FilterRegistry.getRibbons();
            types = FilterRegistry.getFilterClasses();

            typeRecyclerView.setLayoutManager(new CenterLinearManager(getContext(), RecyclerView.HORIZONTAL, false));
            typeAdapter = new RibbonTypeAdapter(types);
            typeRecyclerView.setAdapter(typeAdapter);
            typeRecyclerView.setItemAnimator(null);

            filterRecyclerView.setLayoutManager(new CenterLinearManager(getContext(), RecyclerView.HORIZONTAL, false));
            filterAdapter = new RibbonFilterAdapter(filters);
            filterAdapter.setListener(this);
            filterRecyclerView.setAdapter(filterAdapter);
            filterRecyclerView.setItemAnimator(null);

            typeAdapter.setListener((item, position) -> {
                try {
                    for (int i = 0; i < filters.size(); i++) {
                        BaseFilterInfo filterItem = filters.get(i);
                        if (filterItem.name.contains(item.label)) {
                            // The jump lands two entries past the match: a match at 5 scrolls to
                            // 7. If that index is past the end, no jump is made and the flag stays
                            // clear.
                            int scrollOffset = i + 2;
                            if (scrollOffset < filters.size()) {
                                filterRecyclerView.scrollToPosition(scrollOffset);
                                scrollSuppressed = true;
                            }
                            break;
                        }
                    }
                    typeRecyclerView.smoothScrollToPosition(position);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            });


            filterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {

                        // The first callback after a jump is swallowed and resets the flag.
                        if (scrollSuppressed) {
                            scrollSuppressed = false;
                        } else {
                            // Child 0's layout position is the first visible entry. Only a
                            // CircleInfo entry there changes the category, and the first category
                            // whose label appears in its name wins.
                            View firstVisibleView = recyclerView.getChildAt(0);
                            int firstVisibleItemIndex = recyclerView.getChildLayoutPosition(firstVisibleView);

                            if (firstVisibleItemIndex >= filters.size()) {
                                return;
                            }
                            BaseFilterInfo topItem = filters.get(firstVisibleItemIndex);
                            if (topItem instanceof CircleInfo) {
                                for (int i = 0; i < types.size(); i++) {
                                    FilterClassEffect type = types.get(i);
                                    if (topItem.name.contains(type.label)) {
                                        typeAdapter.setSelectedPosition(i);
                                        typeAdapter.notifyDataSetChanged();
                                        typeRecyclerView.smoothScrollToPosition(i);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public RibbonFilterListViewContainer(Context context) {
        super(context);
        initView();
    }

    @Override
    public void onItemSelected(BaseFilterInfo item, int position) {
        // Brings the tapped entry into view before forwarding the selection.
        filterRecyclerView.smoothScrollToPosition(position);
        if (delegate != null) {
            delegate.onItemSelected(item, position);
        }
    }

    /**
     * Inflates the layout with this view as its root, then builds the lists. Both constructors
     * call this, so the registry is loaded once per instance.
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sourcesListView = inflater.inflate(R.layout.view_lookup_filter_container, this, true);
        typeRecyclerView = sourcesListView.findViewById(R.id.primaryrecylerview);
        filterRecyclerView = sourcesListView.findViewById(R.id.secondaryrecylerview);
        typeRecyclerView.setItemAnimator(null);
        filterRecyclerView.setItemAnimator(null);
        setupLists();
    }

    public RibbonFilterListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
}
