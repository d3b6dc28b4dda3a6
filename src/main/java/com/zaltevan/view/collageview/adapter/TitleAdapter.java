/*
 * Serves as the RecyclerView adapter for a row of text titles, showing a mark under the selected
 * one. The selection can change in two ways. A user tap updates the mark and informs the listener.
 * selectItem updates the mark and returns the title without calling the listener.
 */
package com.zaltevan.view.collageview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import editor.collage.R;

import java.util.ArrayList;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {
    private ArrayList<String> titles = new ArrayList<>();
    private int selectedIndex = 0;
    private TitleSelectListener listener;
    public interface TitleSelectListener{
        public void onTitleSelected(String title, int index);
    }
    public TitleAdapter(ArrayList<String> titles) {
        // The list given here replaces the empty default. It must not be null, because
        // getItemCount reads its size.
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_filter_title_item, viewGroup, false);
        return new TitleViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder titleViewHolder, final int position) {
        final String title = titles.get(position);
        titleViewHolder.titleText.setText(title);
        if (selectedIndex == position) {
            titleViewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.selectedMark.setVisibility(View.GONE);
        }

        titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the previous and the new positions are redrawn so the mark moves. The
                // listener gets the title and the position captured when the cell was bound.
                int preSelectedIndex = selectedIndex;
                selectedIndex = position;

                notifyItemChanged(preSelectedIndex);
                notifyItemChanged(selectedIndex);
                if (listener != null) {
                    listener.onTitleSelected(title,position);
                }
            }
        });
    }

    public ArrayList<String> getTitles(){
        // Returns the adapter's own list, so changes made through it need a notify call before
        // they show.
        return this.titles;
    }

    public void setListener(TitleSelectListener listener){
        this.listener = listener;
    }

    public String selectItem(int index){
        // An index past the end leaves the selection unchanged and returns an empty string. For
        // example, with 3 titles, selectItem(5) returns "". A negative index passes this check and
        // reaches titles.get, so callers pass only non-negative indexes.
        if(index < titles.size()){
            int preSelectedIndex = selectedIndex;
            this.selectedIndex = index;
            notifyItemChanged(preSelectedIndex);
            notifyItemChanged(selectedIndex);
            return titles.get(index);
        }
        return "";
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View selectedMark;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleview);
            selectedMark = itemView.findViewById(R.id.selectview);

        }
    }
}
