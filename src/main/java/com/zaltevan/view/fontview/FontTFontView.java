/*
 * A horizontal RecyclerView that owns its adapter and data. loadFonts rebuilds the fonts list from
 * FontManager, keeping only items whose resource key ItemDownloadManager reports as downloaded,
 * then refreshes the inner FontAdapter. Each row is a TextView showing the font's title in that
 * font's typeface, white when selected and gray otherwise. A tap stores the index, rebinds the
 * rows and passes the FontItem to the FontCallback.
 */
package com.zaltevan.view.fontview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.core.model.CollageItem;
import common.util.screen.ScreenUtil;
import editor.overlay.FontItem;
import lib.editor.download.ItemDownloadManager;
import lib.store.manager.FontManager;

import java.util.ArrayList;

/**
 * The list of downloaded fonts, each name shown in its own typeface. A tap reports the font.
 */
public class FontTFontView extends RecyclerView {

    public interface FontCallback {
        void onFontSelected(FontItem fontItem);
    }

    private final ArrayList<FontItem> fonts = new ArrayList<>();
    private FontCallback callback;
    /**
     * -1 means no font is highlighted until one is tapped.
     */
    private int selectedIndex = -1;

    public FontTFontView(Context context) {
        this(context, null);
    }

    public FontTFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new FontAdapter());
    }

    public void setCallback(FontCallback callback) {
        this.callback = callback;
    }

    /** Re-reads the font catalogue; fonts not yet downloaded are left out. */
    public void loadFonts() {
        // Clearing first makes each call a replacement, so repeated loads give no duplicates.
        fonts.clear();
        for (CollageItem item : FontManager.getInstance().getItems()) {
            if (ItemDownloadManager.getInstance().isDownloaded(item.getResourceKey())) {
                // The cast requires every item FontManager returns to be a FontItem; any other
                // CollageItem would throw ClassCastException here.
                fonts.add((FontItem) item);
            }
        }
        // Every row is rebound, since the filtered list can differ anywhere from the last load.
        getAdapter().notifyDataSetChanged();
    }

    private class FontAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return fonts.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            int pad = ScreenUtil.dpToPx(parent.getContext(), 12);
            tv.setPadding(pad, 0, pad, 0);
            // Width wraps the title and height fills the strip, so longer names take wider cells.
            tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            final FontItem font = fonts.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(font.title);
            tv.setTypeface(FontManager.getInstance().getTypeface(font));
            tv.setTextColor(position == selectedIndex ? Color.WHITE : Color.GRAY);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    // Rebinding every row turns the previous highlight gray and the tapped one
                    // white.
                    notifyDataSetChanged();
                    if (callback != null) {
                        callback.onFontSelected(font);
                    }
                }
            });
        }
    }
}
