/*
 * Hosts a sticker picker in which a horizontal strip of category titles and a paged view of the
 * same categories are kept on the same index. A tap in the title strip moves the pager, and a
 * pager scroll moves the title highlight. Both paths record the position in selectedIndex.
 * loadItems fills both adapters with a single list from the repository the first time it is
 * called. After loading, and on every later call, a category named by PhotoPicker.callback is
 * selected and that callback is cleared.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltevan.activity.store.StoreActivity;
import com.zaltevan.view.tiezhiview.OnTiezhiClickListener;
import com.zaltevan.view.tiezhiview.adapter.TiezhiAdapter;
import com.zaltevan.view.tiezhiview.adapter.TiezhiPagerAdapter;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.CenterLinearManager;

import collage.core.model.ItemsCallback;
import editor.collage.R;
import collage.core.model.CollageItem;
import lib.store.manager.TiezhiRepository;
import h.f.share.PhotoPicker;

import java.util.ArrayList;

public class ComposeStickerView extends LinearLayout {
    RecyclerView titleList;
    TiezhiAdapter titleAdapter;

    ViewPager pageScrollView;
    TiezhiPagerAdapter pageAdapter;
    ImageButton storeButton;
    /**
     * Index shown by both the title strip and the pager, starting at -1 before any selection. Each
     * sync path checks or sets it so an index is not applied again.
     */
    int selectedIndex = -1;
    /**
     * Kept here as well as in the pager adapter because the down button calls it directly.
     */
    private OnTiezhiClickListener itemClickListener;

    public ComposeStickerView(Context context) {
        this(context, null);
    }

    public void setTiezhiItemClickListener(OnTiezhiClickListener listener) {
        this.itemClickListener = listener;
        // Forwards the listener to the pager adapter so taps on stickers inside the pages reach
        // the same listener.
        if (pageAdapter != null) {
            pageAdapter.setItemClickListener(listener);
        }
    }

    public ComposeStickerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ComposeStickerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // 将布局文件填充到自定义控件中
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must provide titlelistview, storebutton, page_scroll_view and down_iv, since
        // each is looked up by id below.
        inflater.inflate(R.layout.view_collage_compose_sticker, this, true);

        titleList = findViewById(R.id.titlelistview);
        storeButton = findViewById(R.id.storebutton);
        {
            storeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreActivity.Companion.start(CurrentActivity.current, 0, 1232);
                }
            });
        }

        {
            CenterLinearManager manager = new CenterLinearManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            titleList.setLayoutManager(manager);
            // Turning off item animations stops highlight changes from animating each time the
            // selection is redrawn.
            titleList.setItemAnimator(null);
            titleAdapter = new TiezhiAdapter();
            titleList.setAdapter(titleAdapter);
            {
                titleAdapter.setListener(new TiezhiAdapter.OnTiezhiSelectListener() {
                    @Override
                    public void onTiezhiSelected(CollageItem item, int index) {
                        selectedIndex = index;
                        titleList.smoothScrollToPosition(index);
                        // The page count is checked before moving the pager, so a title index with
                        // no matching page leaves the pager where it is.
                        if (index < pageAdapter.getPageCount()) {
                            pageScrollView.setCurrentItem(index, false);
                        }
                    }
                });
            }
        }

        {

            pageScrollView = findViewById(R.id.page_scroll_view);
            pageAdapter = new TiezhiPagerAdapter();
            pageScrollView.setAdapter(pageAdapter);

            pageScrollView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // This callback fires on every scroll frame with the left visible page. The
                    // comparison limits the work to frames where that page index differs from the
                    // one last applied.
                    if (selectedIndex != position) {
                        if (position < titleAdapter.getItemCount()) {
                            ComposeStickerView.this.selectedIndex = position;
                            titleAdapter.selectItem(position);
                            titleList.smoothScrollToPosition(position);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


        findViewById(R.id.down_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a null item with index 0. The click listener must already be set before
                // this button is tapped, because it is called without a check.
                ComposeStickerView.this.itemClickListener.onTiezhiClick(null,0);
            }
        });
    }

    /**
     * Finds the title whose name equals the pending callback's name, then selects it in the strip
     * and jumps the pager to it without animation. For example, if the third item matches and
     * selectedIndex is -1, index 2 is highlighted and page 2 is shown. If nothing matches, the
     * index stays -1 and nothing moves.
     */
    private void applyPendingSelection() {
        int currentSelectIndex = -1;
        // a pending selection is consumed once and then cleared
        if (PhotoPicker.callback != null) {
            for(int i = 0; i < titleAdapter.getItems().size(); i++) {
                if (titleAdapter.getItems().get(i).name.equals(PhotoPicker.callback.name)) {
                    currentSelectIndex = i;
                    break;
                }
            }
            PhotoPicker.callback = null;
        }
        if (currentSelectIndex >= 0 && currentSelectIndex < titleAdapter.getItemCount() && currentSelectIndex != selectedIndex) {
            titleAdapter.selectItem(currentSelectIndex);
            titleList.scrollToPosition(currentSelectIndex);
            pageScrollView.setCurrentItem(currentSelectIndex, false);
        }
    }
    public void loadItems() {
        // An empty title adapter is taken to mean the items have not been loaded yet, so the
        // repository is queried only then.
        if (titleAdapter.getItemCount() == 0) {
            // 初始化item列表
            TiezhiRepository.getInstance().loadItems(getContext(), new ItemsCallback() {
                @Override
                public void onItemsLoaded(ArrayList<CollageItem> arrayList) {
                    // Both adapters receive the same list, which keeps title positions and page
                    // positions aligned.
                    titleAdapter.setItems(arrayList);
                    pageAdapter.setItems(arrayList);
                    pageAdapter.refresh();
                    applyPendingSelection();
                }
            });
        } else {
            applyPendingSelection();
        }
    }

}
