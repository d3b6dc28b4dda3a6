/*
 * Bottom tool panel of the collage editor with a three-tab title strip above a container that
 * hosts one sub-panel per tab: layouts, border sliders and backgrounds. Sub-panels are created
 * lazily on first selection and kept in the container, and onTitleSelected fades the chosen one in
 * and the others out. Listeners and the picture count may be set before or after a panel exists:
 * each setter stores the value in a field that the lazy creator reads, and also pushes it to the
 * panel when it already exists. The host's HandleListener supplies the current PuzzleView to seed
 * the border sliders and receives refresh when the confirm button is pressed.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import app.base.res.StringIds;

import com.zaltevan.view.collageview.adapter.TitleAdapter;
import com.norvedex.commonlib.util.CenterLinearManager;
import com.norvedex.commonlib.util.ViewAnimUtil;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.util.ArrayList;

public class CollageHandleView extends FrameLayout implements TitleAdapter.TitleSelectListener {

	public interface HandleListener {
		void refresh();
		PuzzleView getCollageConfig();
	}

	private RecyclerView titleRecycler;
	private FrameLayout containerView;
	private EffectsView effectsView;
	private LayoutAndRatioView layoutView;
	private CollageBgView bgView;
	private ImageButton confirmButton;

	private TitleAdapter titleAdapter;

    /**
     * Host callback; public and may be null, in which case confirm does nothing and the border
     * sliders are not reseeded.
     */
    public HandleListener listener;

    /**
     * Kept so that panels created after the setter call still receive the listener.
     */
    CollageBgView.BgChangeListener bgListener;
	LayoutAndRatioView.FrameSelectListener layoutListener;
    EffectsView.EffectValueListener effectListener;

	/**
	 * Slider positions computed when the border tab opens, as the PuzzleView values divided down
	 * to slider scale; they start at 0.
	 */
	float frameSizeDp = 0;
    float pieceRadianDp = 0;
    float piecePaddingDp = 0;
	/**
	 * Number of pictures in the collage, which decides the layouts the layout panel lists; 0 until
	 * setSmallBmpListCount is called.
	 */
	private int smallBmpCount = 0;

	public CollageHandleView(Context context)
	{
		super(context);
		initViews();
	}

	/**
	 * Creates the border panel on first use only, wiring the stored effectListener; later calls do
	 * nothing, so listener changes reach it through setEffectValueChangeListener.
	 */
	private void showEffectsView()
	{
		if(effectsView == null)
		{
			effectsView = new EffectsView(getContext());
			effectsView.setListener(effectListener);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			containerView.addView(effectsView, lp);
		}
	}

	/**
	 * Creates the layout panel on first use with the stored listener and picture count; later
	 * calls do nothing.
	 */
	private void showLayoutView()
	{
		if(layoutView == null)
		{
			layoutView = new LayoutAndRatioView(getContext());
			layoutView.setOnItemClickListener(layoutListener);
			layoutView.setFrameBitmapListCount(smallBmpCount);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			containerView.addView(layoutView, lp);
		}
	}

	private void initViews()
    {
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.view_collage_total_handle, this, true);

		titleRecycler = findViewById(ResId.titlerecylerview);
		containerView = findViewById(ResId.collageviewcontainer);

		confirmButton = findViewById(ResId.filterconpletebutton);
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.refresh();
				}
			}
		});

		// init tabs
		ArrayList<String> titles =  new ArrayList<String>();
		// The order titles are added fixes the positions onTitleSelected tests: 0 layout, 1
		// border, 2 background.
		Resources res = getResources();
		titles.add(res.getString(StringIds.layout_new));
		titles.add(res.getString(StringIds.border_new));
		titles.add(res.getString(StringIds.bg_new));

		CenterLinearManager layoutManager = new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		titleRecycler.setLayoutManager(layoutManager);
		titleAdapter = new TitleAdapter(titles);
		titleAdapter.setListener(this);
		titleRecycler.setAdapter(titleAdapter);
		// Turns off item animations on the title strip.
		titleRecycler.setItemAnimator(null);

	}

	/**
	 * Each of the three panels is checked on its own, so the panel at pos is created and faded in
	 * while the other two get fadeOut, including panels never created, which are passed as null.
	 */
	@Override
	public void onTitleSelected(String title, int pos) {
		if(pos == 0)
		{
			showLayoutView();
			// Reapplies the count in case it changed after creation; LayoutAndRatioView compares
			// it before reloading.
			layoutView.setFrameBitmapListCount(smallBmpCount);
			ViewAnimUtil.fadeIn(layoutView);
		}else{
			ViewAnimUtil.fadeOut(layoutView);
		}
		if(pos == 1)
		{
			showEffectsView();
            // 获取目前的空间大小, scaled to the slider range
            if(effectsView!=null&&listener!=null&&listener.getCollageConfig()!=null){
				// Example: padding 20 gives 0.5, frame size 15 gives 0.5 and radian 10 gives 0.25;
				// getCollageConfig is called once per value, so each reading comes from a fresh
				// call.
				piecePaddingDp = listener.getCollageConfig().getPiecePaddingDp() / 40.0F;
				frameSizeDp = listener.getCollageConfig().getFrameSizeDp() / 30.0F;
				pieceRadianDp = listener.getCollageConfig().getPieceRadianDp() / 40.0F;
                effectsView.setSliderValues(piecePaddingDp, frameSizeDp, pieceRadianDp);
            }
			ViewAnimUtil.fadeIn(effectsView);
		}else{
			ViewAnimUtil.fadeOut(effectsView);
		}
		if(pos == 2)
		{
			showBgView();
			if(bgView!=null){
				// Loads with isStore true on every visit; CollageBgView builds its list only once,
				// so repeat visits mostly replay a pending photo pick.
				bgView.loadStoreItems(true);
				ViewAnimUtil.fadeIn(bgView);
			}
		}else{
			ViewAnimUtil.fadeOut(bgView);
		}
	}

	public void setBglistener(CollageBgView.BgChangeListener l)
	{
		bgListener = l;
		if(bgView != null)
		{
			bgView.setListener(l);
		}
	}

	public void setEffectValueChangeListener(EffectsView.EffectValueListener l)
	{
		effectListener = l;
		if(effectsView != null)
		{
			effectsView.setListener(l);
		}
	}

	public void setLayoutratiolistener(LayoutAndRatioView.FrameSelectListener l)
	{
		layoutListener = l;
		if(layoutView != null)
		{
			layoutView.setOnItemClickListener(l);
		}
	}
	public void setListener(HandleListener l)
	{
		listener = l;
	}

	public void setSmallBmpListCount(int count)
	{
		smallBmpCount = count;
		if(layoutView != null)
		{
			layoutView.setFrameBitmapListCount(smallBmpCount);
		}
	}

	/**
	 * Programmatic tab change; onTitleSelected ignores the title text, so an empty string is
	 * passed, and the title strip's own selection is not touched.
	 */
	public void switchTab(int pos)
	{
		onTitleSelected("", pos);
	}

	/**
	 * Creates the background panel on first use with the stored bgListener; later calls do
	 * nothing, so listener changes reach it through setBglistener.
	 */
	private void showBgView() {
		if(bgView == null)
		{
			bgView = new CollageBgView(getContext());
			bgView.setListener(bgListener);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			containerView.addView(bgView, lp);
		}
	}
}
