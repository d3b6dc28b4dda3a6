/*
 * Layout tab panel that stacks a grid-layout list and an aspect-ratio list in two overlapping
 * containers, with show and back buttons switching between them by a circular reveal. Taps on
 * either list go through an internal adapter listener that forwards to one FrameSelectListener and
 * then scrolls the tapped item into place. The layout list is loaded from PuzzleLayouts for the
 * current picture count and reloaded when the list size no longer matches that count, while the
 * ratios come once from AspectRatio.createRatios.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import editor.overlay.AspectRatio;

import com.zaltevan.view.collageview.adapter.PuzzleAdapter;
import com.zaltevan.view.collageview.adapter.RatioAdapter;
import com.norvedex.commonlib.util.CenterLinearManager;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import animation.reveal.CircularReveal;

import java.util.ArrayList;

public class LayoutAndRatioView extends LinearLayout {

    /**
     * Extends the ratio adapter's listener, so one object receives both layout and ratio picks.
     */
    public interface FrameSelectListener extends RatioAdapter.RatioSelectListener
    {
        void onFrameSelected(PuzzleLayout layout, int index);
    }

    private RecyclerView frameRecycler;
    private ImageButton backButton;
    private RecyclerView ratioRecycler;
    private ImageButton showButton;

    /**
     * Built once per view at field initialization, before the constructor body runs.
     */
    ArrayList<AspectRatio> ratios = AspectRatio.createRatios();
    private RatioAdapter ratioAdapter;
    private PuzzleAdapter frameAdapter;

    private FrameLayout ratioContainer;
    private FrameLayout layoutContainer;

    /**
     * Starts empty, so the first setFrameBitmapListCount call with a nonzero count loads layouts,
     * while a count of 0 matches the empty list and loads nothing.
     */
    ArrayList<PuzzleLayout> frameList = new ArrayList<PuzzleLayout>();

    private FrameSelectListener listener = null;

    /**
     * Forwards only non-null layouts, but scrolls to the index in every case.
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
            // Forwards only non-null ratios, but scrolls to the index in every case.
            if(listener != null && item != null)
            {
                listener.onRatioSelected(item, index);
            }
            ratioRecycler.smoothScrollToPosition(index);
        }
    };

    public LayoutAndRatioView(Context context)
    {
        this(context, null);
    }

    // 设置frame数量
    public void setFrameBitmapListCount(int cmpCount) {
        // Compares the current list's length with the picture count, so a reload is skipped only
        // when the list holds exactly cmpCount layouts; which count the list was loaded for is not
        // recorded.
        if(frameAdapter != null && frameList.size() != cmpCount)
        {
            // The returned list becomes both the field and the adapter's items, so the size check
            // above reads what is shown.
            frameList = com.xiaopo.flying.puzzle.layout.PuzzleLayouts.getLayouts(cmpCount);
            frameAdapter.setItems(frameList);
            frameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the listener; taps made before this call are scrolled to but not reported.
     */
    public void setOnItemClickListener(FrameSelectListener listener)
    {
        this.listener = listener;
    }

    public LayoutAndRatioView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LayoutAndRatioView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_layout_and_ratio,
                this, true);

        frameRecycler = findViewById(ResId.framelistview);
        backButton = findViewById(ResId.ratiobackbutton);

        ratioRecycler = findViewById(ResId.ratiolistview);
        showButton = findViewById(ResId.ratioshowbutton);

        ratioContainer = findViewById(ResId.ratioviewcontainer);
        layoutContainer = findViewById(ResId.layoutcontainer);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back hides the ratio container with a 300 ms reveal centered on the show button,
                // and only after it ends brings the layout container forward, so the ratio list
                // stays on top while it shrinks.
                CircularReveal.RevealBuilder builder = CircularReveal.hide(ratioContainer);
                builder.setCenterView(showButton);
                builder.setDuration(300L);
                builder.startWithEndListener(new CircularReveal.EndListener() {
                    @Override
                    public void onEnd() {
                        layoutContainer.bringToFront();
                    }
                });
            }
        });
        showButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ratio container is raised before the reveal starts so the animation plays
                // above the layout list.
                ratioContainer.bringToFront();
                CircularReveal.RevealBuilder builder = CircularReveal.show(ratioContainer);
                builder.setCenterView(showButton);
                builder.setDuration(300L);
                builder.start();
            }
        });

        // Adapters are wired in the constructor body, after the field initializers, so both click
        // listeners already exist here.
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
