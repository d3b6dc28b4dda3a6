/*
 * Serves as the RecyclerView adapter for aspect-ratio choices. Each cell shows the ratio's name
 * and an icon, and the selected cell uses the ratio's selectedIcon in place of its normal icon.
 * setRatios replaces the list, resets the selection to the first entry and refreshes everything.
 */
package com.zaltevan.view.collageview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import editor.collage.R;
import editor.overlay.AspectRatio;

import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    private List<AspectRatio> ratios;

    private RatioSelectListener listener;

    private int selectedIndex = 0;

    @Override public int getItemCount() {
        return ratios != null ? ratios.size() : 0;
    }

    @NonNull @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_photo_collage_ratio, viewGroup, false);
        return new RatioViewHolder(contentView);
    }

    public void setListener(RatioSelectListener listener) {
        this.listener = listener;
    }

    public void setRatios(List<AspectRatio> ratios) {
        this.ratios = ratios;
        this.selectedIndex = 0;
        this.notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(@NonNull RatioViewHolder viewHolder, final int position) {
        final AspectRatio ratio = ratios.get(position);
        if(selectedIndex == position) {
            viewHolder.ratioImage.setImageResource(ratio.selectedIcon);
        } else {
            viewHolder.ratioImage.setImageResource(ratio.icon);
        }

        viewHolder.ratioText.setText(ratio.name);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps are ignored entirely, so the highlight does not
                // move either.
                if (listener != null) {
                    int oldSelectedIndex = selectedIndex;
                    selectedIndex = position;

                    // Redrawing both the old and the new position moves the selected icon from one
                    // cell to the other. Tapping the selected cell redraws it twice.
                    notifyItemChanged(oldSelectedIndex);
                    notifyItemChanged(selectedIndex);

                    listener.onRatioSelected(ratio, position);
                }
            }
        });
    }

    @Override public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {
        private ImageView ratioImage;
        private TextView ratioText;

        public RatioViewHolder(View itemView) {
            super(itemView);
            ratioImage = itemView.findViewById(R.id.ratioimageview);
            ratioText = itemView.findViewById(R.id.ratiotextview);
        }
    }

    public interface RatioSelectListener{
        public void onRatioSelected(AspectRatio ratio, int index);
    }
}
