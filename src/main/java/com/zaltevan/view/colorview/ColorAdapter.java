/*
 * Fills a strip of square swatches, one per ImageItem, each painted with that item's
 * fallbackColor, and keeps one selected index that the host learns of through ColorSelectListener.
 * setColors swaps the whole list and rebinds every row. A tap moves the selection, rebinds the old
 * and new rows so their scale changes, then calls the listener with the item and its position.
 */
package com.zaltevan.view.colorview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.util.screen.ScreenUtil;
import editor.overlay.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of colour swatches, one per ImageItem (its fallbackColor). The tapped swatch is shown full
 * size, the others a little smaller.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public interface ColorSelectListener {
        void onColorSelected(ImageItem item, int pos);
    }

    private final Context context;
    private List<ImageItem> colors = new ArrayList<>();
    private ColorSelectListener listener;
    /**
     * -1 means nothing is selected yet, so every swatch starts at 0.8 scale.
     */
    private int selectedIndex = -1;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    public void setColors(List<ImageItem> colors) {
        // The caller's list is kept by reference; notifyDataSetChanged rebinds all rows.
        this.colors = colors;
        notifyDataSetChanged();
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(context);
        // Each swatch is a bare View 36dp square with 4dp on each side, so neighbouring swatches
        // sit 8dp apart.
        int size = ScreenUtil.dpToPx(context, 36);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.leftMargin = lp.rightMargin = ScreenUtil.dpToPx(context, 4);
        view.setLayoutParams(lp);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
        final ImageItem item = colors.get(position);
        holder.itemView.setBackgroundColor(item.fallbackColor);
        // Scaling uses the view's default pivot at its centre, so unselected swatches shrink in
        // place and the spacing is unchanged.
        float scale = position == selectedIndex ? 1f : 0.8f;
        holder.itemView.setScaleX(scale);
        holder.itemView.setScaleY(scale);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = selectedIndex;
                selectedIndex = position;
                // The old row is refreshed only when a swatch was selected before. Example:
                // tapping 3 after 1 rebinds row 1 to 0.8 scale and row 3 to full size.
                if (old >= 0) {
                    notifyItemChanged(old);
                }
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onColorSelected(item, position);
                }
            }
        });
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        ColorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
