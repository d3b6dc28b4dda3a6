/*
 * Single-list variant of the layout and ratio panel: one label and one confirm button, with
 * setIsRatioView showing either the ratio list or the layout list in the same place. Taps are
 * forwarded to a LayoutSelectListener, which also receives refresh from the confirm button. Its
 * layout list holds only the layouts for a single picture, loaded by refreshFrames.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import app.base.res.StringIds;
import editor.overlay.AspectRatio;

import com.zaltevan.view.collageview.adapter.PuzzleAdapter;
import com.zaltevan.view.collageview.adapter.RatioAdapter;
import com.norvedex.commonlib.util.CenterLinearManager;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;

public class LayoutRatioSingleView extends LinearLayout {

    /**
     * Adds refresh to the layout and ratio callbacks so the confirm button reports through the
     * same listener.
     */
    public interface LayoutSelectListener extends RatioAdapter.RatioSelectListener {
        void onFrameSelected(PuzzleLayout layout, int index);
        void refresh();
    }

    private RecyclerView frameRecycler;
    private ImageButton confirmButton;
    private RecyclerView ratioRecycler;
    private TextView ratioLabel;
    ArrayList<AspectRatio> ratios = AspectRatio.createRatios();
    private RatioAdapter ratioAdapter;
    private PuzzleAdapter frameAdapter;
    /**
     * Empty until refreshFrames runs; the layout list shows nothing before that call.
     */
    ArrayList<PuzzleLayout> frameList = new ArrayList<PuzzleLayout>();

    private LayoutSelectListener listener = null;

    /**
     * Forwards only non-null layouts, but scrolls to the tapped index either way.
     */
    PuzzleAdapter.PuzzleSelectListener frameClickListener = new PuzzleAdapter.PuzzleSelectListener() {
        @Override
        public void onPuzzleSelected(PuzzleLayout layout, int index) {
            if(listener != null && layout != null)
            {
                listener.onFrameSelected(layout, index);
            }
            frameRecycler.smoothScrollToPosition(index);
        }
    };

    RatioAdapter.RatioSelectListener ratioClickListener = new RatioAdapter.RatioSelectListener() {
        @Override
        public void onRatioSelected(AspectRatio item, int index) {
            if(listener != null && item != null)
            {
                listener.onRatioSelected(item, index);
            }
            ratioRecycler.smoothScrollToPosition(index);
        }
    };

    /**
     * Toggles the two lists with GONE so the hidden one takes no space, and sets the label from
     * the matching string resource id.
     */
    public void setIsRatioView(boolean val){
        if(val){
            ratioRecycler.setVisibility(VISIBLE);
            frameRecycler.setVisibility(GONE);
            ratioLabel.setText(StringIds.ratio_new);
        }else{
            ratioRecycler.setVisibility(GONE);
            frameRecycler.setVisibility(VISIBLE);
            ratioLabel.setText(StringIds.layout_new);
        }
    }

    public void setOnItemClickListener(LayoutSelectListener listener)
    {
        this.listener = listener;
    }

    public LayoutRatioSingleView(Context context)
    {
        this(context, null);
    }

    public LayoutRatioSingleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    // 刷新frames
    public void refreshFrames() {
        // Loads only while the list is empty, so later calls keep the first result; the picture
        // count is fixed at 1 here.
        if(frameAdapter != null && frameList.size() == 0)
        {
            frameList = com.xiaopo.flying.puzzle.layout.PuzzleLayouts.getLayouts(1);
            frameAdapter.setItems(frameList);
            frameAdapter.notifyDataSetChanged();
        }
    }


    public LayoutRatioSingleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_layout_and_ratio_single,
                this, true);

        frameRecycler = findViewById(ResId.framelistview);
        confirmButton = findViewById(ResId.filterconpletebutton);

        ratioRecycler = findViewById(ResId.ratiolistview);
        ratioLabel = findViewById(ResId.adjustTextView);
        // Confirm sends refresh only; it does not report a selection.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.refresh();
                }
            }
        });

        // Same adapter wiring as LayoutAndRatioView, without the reveal buttons between the lists.
        frameAdapter = new PuzzleAdapter(context);
        frameAdapter.setListener(frameClickListener);
        frameRecycler.setAdapter(frameAdapter);
        frameRecycler.setLayoutManager(new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ratioAdapter = new RatioAdapter();
        ratioAdapter.setRatios(ratios);
        ratioAdapter.setListener(ratioClickListener);
        ratioRecycler.setAdapter(ratioAdapter);
        ratioRecycler.setLayoutManager(new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }
}
