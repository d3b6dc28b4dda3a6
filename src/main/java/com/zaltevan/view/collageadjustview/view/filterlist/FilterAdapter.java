/*
 * Shows every filter of a set of packs as one row and tracks which of them is picked. The
 * constructor flattens the packs once into two parallel lists. setFilterConfig finds the picked
 * row by matching each item's texture name against the config. Binding shows a rendered or icon
 * thumbnail, a slider mark on the picked row and a lock mark on locked rows. A click either opens
 * the slider or picks the row, and then reports the item with its pack to the
 * FilterActionListener.
 */
package com.zaltevan.view.collageadjustview.view.filterlist;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autoblur.neon.emoji.background.changer.R;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.norvedex.commonlib.util.LockManager;

import app.filter.config.FilterConfig;
import app.res.layout.LayoutIds;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import collage.core.model.UnlockMode;
import collage.filteraction.FilterActionListener;
import effects.ChromaticAberrationEffect;
import effects.GrainEffect;
import effects.LightLeakEffect;
import effects.LutEffect;
import effects.MaskEffect;
import effects.OverlayEffect;
import filters.FilterTransformation;
import filters.FilterType;
import filters.base.BaseFilterInfo;

import java.util.ArrayList;

/**
 * One row of filters: the items of every pack in order. With a bitmap set, each thumbnail is that
 * bitmap rendered through the item's filter string (kept in AdjustViewManager's cache); otherwise
 * it is the item's own icon. A tap picks an item; a tap on the picked item opens its slider.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Filled only in the constructor, together with itemPacks, so index i of both lists refers to
     * the same item.
     */
    private final ArrayList<BaseFilterInfo> items = new ArrayList<>();
    /** The pack of each item, at the same index. */
    private final ArrayList<CollageItem> itemPacks = new ArrayList<>();
    private final boolean showName;
    private FilterActionListener listener;
    private Bitmap bitmap;
    /**
     * -1 means no row is picked.
     */
    private int selectedIndex = -1;

    public FilterAdapter(ArrayList<CollageItem> packs, boolean showName) {
        this.showName = showName;
        // A null list leaves the row empty. Items that are not BaseFilterInfo are skipped, so
        // positions count filters only. For example, pack A with three items, one of them not a
        // filter, followed by pack B with two gives four rows, with itemPacks holding A, A, B, B.
        if (packs != null) {
            for (CollageItem pack : packs) {
                for (CollageItemBase item : pack.items) {
                    if (item instanceof BaseFilterInfo) {
                        items.add((BaseFilterInfo) item);
                        itemPacks.add(pack);
                    }
                }
            }
        }
    }

    public void setListener(FilterActionListener listener) {
        this.listener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        // Every row is rebound so each one switches between a rendered thumbnail and the item's
        // icon.
        this.bitmap = bitmap;
        notifyDataSetChanged();
    }

    /** Marks the item the config uses (none when it uses none of this row's items). */
    public void setFilterConfig(FilterConfig config) {
        // The break keeps the earliest match when several items name the same texture.
        selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (isUsedBy(items.get(i), config)) {
                selectedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each texture kind is compared with the name the config reports for that kind; an item of any
     * other kind leaves texture null and never matches.
     */
    private static boolean isUsedBy(BaseFilterInfo item, FilterConfig config) {
        String texture = null;
        String used = null;
        if (item instanceof LutEffect) {
            texture = ((LutEffect) item).texture;
            used = config.getLutName();
        } else if (item instanceof LightLeakEffect) {
            texture = ((LightLeakEffect) item).texture;
            used = config.getLightLeakName();
        } else if (item instanceof GrainEffect) {
            texture = ((GrainEffect) item).texture;
            used = config.getGrainName();
        } else if (item instanceof OverlayEffect) {
            texture = ((OverlayEffect) item).texture;
            used = config.getGradientName();
        } else if (item instanceof MaskEffect) {
            texture = ((MaskEffect) item).texture;
            used = config.getMaskName();
        } else if (item instanceof ChromaticAberrationEffect) {
            // Chromatic items match only while the ThreeD_Effect param is above zero and the float
            // amount equals exactly. For example, an amount of 0.5 with originY at 0 is not
            // marked.
            return config.getParam(FilterType.ThreeD_Effect).originY > 0f
                    && ((ChromaticAberrationEffect) item).amount == config.getChromaticAberration();
        }
        return texture != null && texture.equals(used);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.collage_imagefilter_item_layout, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FilterViewHolder holder, int position) {
        BaseFilterInfo item = items.get(position);
        if (bitmap != null) {
            // On first use the thumbnail is rendered during the bind and then cached, so later
            // binds of the same filter string reuse it.
            holder.imageView.setImageBitmap(thumbnail(item.getFilterString()));
        } else {
            item.loadThumbnail(holder.imageView);
        }
        holder.textView.setText(item.name);
        holder.textView.setVisibility(showName ? View.VISIBLE : View.GONE);
        holder.sliderView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        holder.lockView.setVisibility(isLocked(holder.itemView, item) ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // rows can shift; NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (listener == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // A second tap on the picked row opens its slider instead of picking it again.
                if (pos == selectedIndex) {
                    listener.setCurSliderState(v);
                    return;
                }
                // A locked item is offered to the listener (which runs the unlock flow) but stays
                // unmarked until it is unlocked.
                if (!isLocked(v, items.get(pos))) {
                    int previous = selectedIndex;
                    selectedIndex = pos;
                    // Both rows are rebound so the slider mark moves from the old row to the new
                    // one.
                    notifyItemChanged(previous);
                    notifyItemChanged(pos);
                }
                // Called for locked items too, with the selection left unchanged.
                listener.onFilterSelected(itemPacks.get(pos), items.get(pos), pos);
            }
        });
    }

    /** A watch-video item whose lock id has not been unlocked (LockManager.isLocked means unlocked). */
    private static boolean isLocked(View view, BaseFilterInfo item) {
        // Only watch-video items count here, so a LOCK_PRO item shows no lock mark and can be
        // picked.
        return item.unlockMode == UnlockMode.LOCK_WATCHADVIDEO
                && !LockManager.isLocked(view.getContext(), item.getLockId());
    }

    private Bitmap thumbnail(String filterString) {
        // A null filter string becomes the key "null", which all such items share.
        String key = String.valueOf(filterString);
        Bitmap thumb = AdjustViewManager.instance().get(key);
        if (thumb == null) {
            // The thumbnail is rendered at the full size of the bitmap. The cache key ignores
            // which bitmap was used, so thumbnails from an earlier bitmap keep being returned
            // until AdjustViewManager.clearCache runs.
            thumb = new FilterTransformation(filterString).transform(new BitmapPoolAdapter(), bitmap, bitmap.getWidth(), bitmap.getHeight());
            AdjustViewManager.instance().put(key, thumb);
        }
        return thumb;
    }

    /**
     * Looks up the row's four child views once, so binding does no findViewById calls.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textView;
        final ImageView sliderView;
        final ImageView lockView;

        FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            textView = itemView.findViewById(R.id.textview);
            sliderView = itemView.findViewById(R.id.sliderView);
            lockView = itemView.findViewById(R.id.lockView);
        }
    }
}
