/*
 * Serves as the RecyclerView adapter for collage layout thumbnails. Each cell is a
 * CollagePuzzleView drawing one PuzzleLayout, with a tiny shared bitmap filling every slot. One
 * selected index is tracked. A tap redraws the previous and the new selection, then passes a copy
 * of the layout and its index to the listener.
 */
package com.zaltevan.view.collageview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.view.collageview.CollagePuzzleView;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import com.norvedex.commonlib.util.BitmapUtil;

import java.util.List;

public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleViewHolder> {
    private Context context;

    private List<PuzzleLayout> items;

    private PuzzleSelectListener listener;

    private int selectedIndex = 0;

    private Bitmap blankBitmap;

    public PuzzleAdapter(Context context) {
        this.context = context;

        // Built once and reused in every cell, so previews show only the layout's outline and
        // never real photos.
        this.blankBitmap = BitmapUtil.createColorBitmap(5, 5, -1, 0);
    }

    @Override public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull @Override
    public PuzzleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CollagePuzzleView contentView = new CollagePuzzleView(context);
        return new PuzzleViewHolder(contentView);
    }

    public void setListener(PuzzleSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<PuzzleLayout> items) {
        this.items = items;
        // Selection goes back to the first layout, but no redraw happens here. The caller has to
        // notify the adapter after swapping items.
        this.selectedIndex = 0;
    }

    @Override public void onBindViewHolder(@NonNull PuzzleViewHolder puzzleViewHolder, final int position) {
        final PuzzleLayout layout = items.get(position);

        CollagePuzzleView puzzleView = (CollagePuzzleView)(puzzleViewHolder.itemView);
        puzzleView.setCollage(layout, blankBitmap);
        puzzleView.setSelected(position == selectedIndex);

        puzzleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the cell was bound. Both the old and the new cell
                // are redrawn so that exactly one shows as selected. Tapping the selected cell
                // just redraws it twice.
                int oldSelectedIndex = selectedIndex;
                selectedIndex = position;

                notifyItemChanged(oldSelectedIndex);
                notifyItemChanged(selectedIndex);

                if (listener != null) {
                    // The listener receives the result of PuzzleLayout.copy applied to the layout, not the
                    // bound layout itself.
                    listener.onPuzzleSelected(PuzzleLayout.copy(layout), selectedIndex);
                }
            }
        });
    }

    @Override public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    public class PuzzleViewHolder extends RecyclerView.ViewHolder {

        public PuzzleViewHolder(CollagePuzzleView itemView) {
            super(itemView);
        }
    }

    public interface PuzzleSelectListener{
        public void onPuzzleSelected(PuzzleLayout layout, int index);
    }
}
