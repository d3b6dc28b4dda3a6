/*
 * Binds a list of filter entries to item cells and keeps one selected index. onBindViewHolder
 * styles each cell from that index and from the entry's source type, lock mode and download state.
 * A tap on a network entry whose list is not yet downloaded starts a ribbon download; any other
 * tap goes through selectPosition, which repaints the old and new cells and reports to the
 * listener. selectMatching moves the selection to the first entry that matches a FilterConfig, and
 * updateDownloadState repaints a single cell by key. The list is held by reference, not copied, so
 * the adapter and its owner share the same entries.
 */
package com.norvedex.kunicam.view.ribbonview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.kunicam.download.RibbonManager;
import com.norvedex.kunicam.model.CircleInfo;
import com.autoblur.neon.emoji.background.changer.R;

import collage.core.model.CollageItemBase;
import collage.core.model.DownloadState;
import collage.core.model.SourceType;
import collage.core.model.UnlockMode;
import core.ui.ribbon.filter.list.view.delegate.RibbonFilterDelegate;
import filters.base.BaseFilterInfo;
import app.filter.config.FilterConfig;
import effects.ChromaticAberrationEffect;
import effects.ColorBlendEffect;
import effects.GrainEffect;
import effects.LightLeakEffect;
import effects.LutEffect;
import effects.MaskEffect;
import effects.OverlayEffect;

import java.util.ArrayList;

public class RibbonFilterAdapter extends RecyclerView
        .Adapter<RibbonFilterAdapter.FilterViewHolder> {

    /**
     * Download states are written straight into these shared entries by updateDownloadState.
     */
    private ArrayList<BaseFilterInfo> items;
    /**
     * Starts at 0, so the first entry is highlighted before any tap or config match.
     */
    private int selectedIndex = 0;
    /**
     * Receives selection and re-tap events; while it is null, selectPosition ignores every tap.
     */
    private RibbonFilterDelegate listener;

    public RibbonFilterAdapter(ArrayList<BaseFilterInfo> source) {
        items = source;
    }

    public void setListener(RibbonFilterDelegate listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        /**
         * Shows the slider icon on the selected cell, or a download icon on an undownloaded
         * network entry.
         */
        ImageView sliderIconView;
        TextView titleView;
        ImageView lockIconView;
        ProgressBar downloadProgressBar;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.thumbnailView = itemView.findViewById(com.autoblur.neon.emoji.background.changer.R.id.imageview);
            this.sliderIconView = itemView.findViewById(com.autoblur.neon.emoji.background.changer.R.id.sliderView);
            this.titleView = itemView.findViewById(com.autoblur.neon.emoji.background.changer.R.id.textview);
            this.lockIconView = itemView.findViewById(com.autoblur.neon.emoji.background.changer.R.id.lockView);
            downloadProgressBar = itemView.findViewById(com.autoblur.neon.emoji.background.changer.R.id.downloadprogressbar);
        }
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        final BaseFilterInfo item = items.get(position);

        holder.titleView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        // The selected cell always gets the slider icon and a gray title band, whatever its own
        // color. Other cells show the download icon only for network entries whose list is not
        // downloaded, and hide it otherwise. Every branch sets the icon visibility because
        // recycled cells keep their earlier state.
        if (selectedIndex == position) {
            holder.sliderIconView.setImageResource(com.autoblur.neon.emoji.background.changer.R.drawable.icon_slider);
            holder.sliderIconView.setVisibility(View.VISIBLE);
            holder.titleView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(com.autoblur.neon.emoji.background.changer.R.color.bgcolor_gray_depth));
        } else {
            if (item.sourceType == SourceType.NETWORK && !RibbonManager.getInstance().isListDownloaded(item.key)) {
                holder.sliderIconView.setVisibility(View.VISIBLE);
                holder.sliderIconView.setImageResource(com.autoblur.neon.emoji.background.changer.R.drawable.icon_download);
            } else {
                holder.sliderIconView.setVisibility(View.GONE);
            }

            // A color of 0 means the entry has none, so the title band falls back to black.
            if (item.color != 0) {
                holder.titleView.setBackgroundColor(item.color);
            } else {
                holder.titleView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(com.autoblur.neon.emoji.background.changer.R.color.black));
            }
        }

        // The lock badge shows only for watch-ad entries for which LockManager.isLockedInDay
        // returns false, given the entry's lock id and date string.
        if (item.unlockMode == UnlockMode.LOCK_WATCHADVIDEO && !LockManager.isLockedInDay(holder.itemView.getContext(), item.lockId, item.lockDate.getCurString())) {
            holder.lockIconView.setVisibility(View.VISIBLE);
        } else {
            holder.lockIconView.setVisibility(View.GONE);
        }

        // Only CircleInfo entries set FIT_CENTER; other entries leave the scale type unchanged.
        if (item instanceof CircleInfo) {
            holder.thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // While a download is starting or in progress, the spinner replaces the icon chosen above.
        // This check must stay after the icon logic, or the icon could show over the spinner.
        if (item.downloadState == DownloadState.Download_Start || item.downloadState == DownloadState.Download_Progress) {
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
            holder.sliderIconView.setVisibility(View.GONE);
        } else {
            holder.downloadProgressBar.setVisibility(View.GONE);
        }

        item.loadThumbnail(holder.thumbnailView);

        holder.titleView.setText(item.name.toUpperCase());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the test used for the icon. Tapping an undownloaded network entry
                // starts its download against the current activity instead of selecting it; the
                // cell is repainted later through updateDownloadState.
                if (item.sourceType == SourceType.NETWORK && !RibbonManager.getInstance().isListDownloaded(item.key)) {
                    RibbonManager.getInstance().downloadRibbon(CurrentActivity.current, item);
                } else {
                    selectPosition(position);
                }
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.autoblur.neon.emoji.background.changer.R.layout.image_ribbonfilter_item_layout, parent, false);
        return new FilterViewHolder(view);
    }

    /**
     * With no listener nothing happens and the index stays put. Tapping the already selected
     * position sends notifyDelegateCleared and keeps the selection. Otherwise only the two
     * affected cells rebind: moving from 3 to 7 repaints cells 3 and 7, then the listener gets the
     * entry at 7.
     */
    public void selectPosition(int position) {
        if (listener != null) {
            if (selectedIndex == position) {
                listener.notifyDelegateCleared();
                return;
            }
            int previous = selectedIndex;
            selectedIndex = position;
            notifyItemChanged(previous);
            notifyItemChanged(selectedIndex);
            listener.onItemSelected(items.get(position), position);
        }
    }

    /**
     * Resets the selection to 0, then scans in order and stops at the first entry that matches its
     * own part of the config. Texture names are compared for the LUT, light leak, mask, grain and
     * overlay types, with overlay checked against the gradient name. Chromatic aberration compares
     * its amount, and color blend compares its RGB values. Entries of any other type never match.
     * The whole list is repainted because the previous index is overwritten before the scan. The
     * result is true only for a match beyond index 0, so a match at index 0 returns false, the
     * same as no match.
     */
    public boolean selectMatching(FilterConfig filterConfig) {
        String lutName = filterConfig.getLutName();
        String grainName = filterConfig.getGrainName();
        String lightLeakName = filterConfig.getLightLeakName();
        String maskName = filterConfig.getMaskName();
        String gradientName = filterConfig.getGradientName();
        int aberration = filterConfig.getChromaticAberration();
        float[] colorBlend = filterConfig.getColorBlendRgb();
        selectedIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            BaseFilterInfo source = items.get(i);
            if (source instanceof LutEffect) {
                LutEffect effect = (LutEffect) source;
                // The null checks on both sides mean a missing texture name on either side never
                // counts as a match.
                if (effect.texture != null && lutName != null && lutName.equals(effect.texture)) {
                    selectedIndex = i;
                    break;
                }
            } else if (source instanceof LightLeakEffect) {
                LightLeakEffect effect = (LightLeakEffect) source;
                if (effect.texture != null && lightLeakName != null && lightLeakName.equals(effect.texture)) {
                    selectedIndex = i;
                    break;
                }
            } else if (source instanceof MaskEffect) {
                MaskEffect effect = (MaskEffect) source;
                if (effect.texture != null && maskName != null && maskName.equals(effect.texture)) {
                    selectedIndex = i;
                    break;
                }
            } else if (source instanceof GrainEffect) {
                GrainEffect effect = (GrainEffect) source;
                if (effect.texture != null && grainName != null && grainName.equals(effect.texture)) {
                    selectedIndex = i;
                    break;
                }
            } else if (source instanceof OverlayEffect) {
                OverlayEffect effect = (OverlayEffect) source;
                if (effect.texture != null && gradientName != null && gradientName.equals(effect.texture)) {
                    selectedIndex = i;
                    break;
                }
            } else if (source instanceof ChromaticAberrationEffect) {
                ChromaticAberrationEffect effect = (ChromaticAberrationEffect) source;
                // A config value of -1 never matches, even against an entry whose amount is -1.
                if (aberration != -1 && aberration == effect.amount) {
                    selectedIndex = i;
                    break;
                }
            } else if (source instanceof ColorBlendEffect) {
                ColorBlendEffect effect = (ColorBlendEffect) source;
                // Each channel is compared with exact float equality, so 0.5f matches only 0.5f,
                // not 0.50001f.
                float red = effect.redComponent(),
                        green = effect.greenComponent(),
                        blue = effect.blueComponent();
                if (red == colorBlend[0] && green == colorBlend[1] && blue == colorBlend[2]) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
        return selectedIndex > 0;
    }

    /**
     * Finds the first entry whose key equals the url, stores the new state and rebinds only that
     * cell, so the progress bar appears or disappears. An unknown url changes nothing.
     */
    public void updateDownloadState(String url, DownloadState downloadState) {
        for (int i = 0; i < items.size(); i++) {
            CollageItemBase item = items.get(i);
            if (item.key.equals(url)) {
                item.downloadState = downloadState;
                notifyItemChanged(i);
                break;
            }
        }
    }
}
