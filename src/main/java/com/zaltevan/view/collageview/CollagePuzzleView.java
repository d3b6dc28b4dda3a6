/*
 * Shows a collage preview in which one bitmap fills every area of a PuzzleLayout, drawn by a
 * SquarePuzzleView inflated from a layout resource. All constructors lead to initView, so
 * puzzleView exists before setCollage or setSelected runs. setCollage keeps the layout for
 * getComposeInfo and gives the frame the gray color. setSelected then switches both frame and
 * background between that gray and the highlight color.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.res.layout.ColorIds;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public class CollagePuzzleView extends FrameLayout {
    SquarePuzzleView puzzleView;
    /**
     * Last layout given to setCollage; it stays null until the first call, so getComposeInfo
     * returns null before then.
     */
    PuzzleLayout composeInfo;

    public CollagePuzzleView(Context context) {
        this(context, null);
    }

    public CollagePuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollagePuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), LayoutIds.image_collage_pre_noimage, this);
        puzzleView = findViewById(ResId.collageview);
    }

    /**
     * composeInfo must not be null. clear() runs first so pieces from an earlier call do not pile
     * up.
     */
    public void setCollage(PuzzleLayout composeInfo, Bitmap bitmap) {
        this.composeInfo = composeInfo;
        puzzleView.clear();
        puzzleView.setPuzzleLayout(composeInfo);
        // The same bitmap fills every area of the layout
        for (int i = 0; i < composeInfo.getAreaCount(); i++) {
            puzzleView.addPiece(bitmap);
        }
        // Touch is switched off on the puzzle view, so the preview ignores gestures on its pieces.
        puzzleView.setTouchEnable(false);
        puzzleView.setPiecePaddingDp(1);
        puzzleView.setFrameColor(getResources().getColor(ColorIds.bgcolor_gray_depth));

    }


    public PuzzleLayout getComposeInfo() {
        return composeInfo;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Colors are looked up on every call. The deselected branch restores the same gray that
        // setCollage gives the frame.
        int normalColor=getResources().getColor(ColorIds.bgcolor_gray_depth);
        int selectColor=getResources().getColor(ColorIds.bgcolor);
        if (selected) {
            puzzleView.setBgColor(selectColor);
            puzzleView.setFrameColor(selectColor);
        } else {
            puzzleView.setBgColor(normalColor);
            puzzleView.setFrameColor(normalColor);
        }
    }
}
