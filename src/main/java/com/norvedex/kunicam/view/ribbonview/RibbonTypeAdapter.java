/*
 * Shows filter category labels with one highlighted position and reports taps on other categories
 * to a single listener. setSelectedPosition only stores the index, so the owner must call a notify
 * method to repaint.
 */
package com.norvedex.kunicam.view.ribbonview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.autoblur.neon.emoji.background.changer.R;

import java.util.ArrayList;

import effects.FilterClassEffect;

public class RibbonTypeAdapter extends RecyclerView.Adapter<RibbonTypeAdapter.TypeViewHolder> {

    private ArrayList<FilterClassEffect> types;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int selectedPosition = 0;
    private TypeSelectionListener listener;

    public interface TypeSelectionListener {
        void onTypeSelected(FilterClassEffect typeItem, int position);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public RibbonTypeAdapter(ArrayList<FilterClassEffect> typeArrays) {
        types = typeArrays;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ribbon_type_item, parent, false);
        return new TypeViewHolder(cell);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;

        TypeViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.normaltextview);
        }
    }

    public void setListener(TypeSelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int idx) {
        selectedPosition = idx;
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, final int position) {
        FilterClassEffect typeItem = types.get(position);
        holder.labelView.setText(typeItem.label);
        // The selected label uses bgcolor text and the others use white; the color is set on every
        // bind because cells are recycled.
        if (selectedPosition == position) {
            holder.labelView.setTextColor(holder.labelView.getContext().getResources().getColor(R.color.bgcolor));
        } else {
            holder.labelView.setTextColor(holder.labelView.getContext().getResources().getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current category does nothing, and the listener is not called.
                // Otherwise the highlight moves and the whole list rebinds before the listener
                // runs, so the listener sees the new position already stored.
                if (position == selectedPosition)
                    return;
                int prevIdx = selectedPosition;
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTypeSelected(typeItem, position);
                }
            }
        });
    }
}
