/*
 * Serves a ViewPager with one page per pack in items; each page is a new five-column RecyclerView
 * grid of that pack's stickers. The inner adapter casts each sticker to TemplateInfo, loads its
 * picture and reports taps with the sticker and its index within the pack. setItems only swaps the
 * list; refresh then notifies the pager. getItemPosition returns POSITION_NONE for every page, so
 * each notify drops and recreates all live pages.
 */
package com.zaltevan.view.tiezhiview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.editor.model.TemplateInfo;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import com.zaltevan.view.tiezhiview.OnTiezhiClickListener;
import common.util.screen.ScreenUtil;

import java.util.ArrayList;

/**
 * One page per sticker pack: a grid of the pack's stickers. A tap reports the sticker.
 */
public class TiezhiPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 5;

    /**
     * Each entry's own items list supplies the stickers of its page.
     */
    private ArrayList<CollageItem> items = new ArrayList<>();
    private OnTiezhiClickListener itemClickListener;

    public TiezhiPagerAdapter() {
    }

    public void setItems(ArrayList<CollageItem> items) {
        // No notify here; call refresh() so the pager rebuilds its pages.
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public int getPageCount() {
        return items.size();
    }

    public void setItemClickListener(OnTiezhiClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the grid view itself, the object instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView grid = new RecyclerView(container.getContext());
        // Five columns; each cell spans a fifth of the page width.
        grid.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
        grid.setAdapter(new StickerGridAdapter(items.get(position).items));
        // The page must be attached to the container here; destroyItem later detaches it.
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is the grid itself, so detaching the view is all the cleanup it needs.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager discard existing pages on notifyDataSetChanged instead of keeping pages
        // built from an older list.
        return POSITION_NONE;
    }

    private class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<CollageItemBase> stickers;

        StickerGridAdapter(ArrayList<CollageItemBase> stickers) {
            this.stickers = stickers;
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(parent.getContext());
            int size = ScreenUtil.dpToPx(parent.getContext(), 56);
            int pad = ScreenUtil.dpToPx(parent.getContext(), 6);
            iv.setPadding(pad, pad, pad, pad);
            // Cells fill their column's width at a fixed 56dp height; the 6dp padding on each side
            // leaves a 44dp high image area.
            iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            return new RecyclerView.ViewHolder(iv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast throws ClassCastException for any sticker that is not a TemplateInfo.
            final TemplateInfo sticker = (TemplateInfo) stickers.get(position);
            sticker.loadInto((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The index is the position within this pack's grid, not across all packs.
                        itemClickListener.onTiezhiClick(sticker, position);
                    }
                }
            });
        }
    }
}
