/*
 * Toolbar that controls a DrawingView fetched on demand through
 * DrawToolbarListener.getDrawingCanvas. It offers five brush buttons, a size slider, a color list
 * and undo/redo. No canvas is stored: every action asks the listener again and does nothing while
 * the listener or its canvas is null. setListener runs refreshState, which attaches the BrushView
 * and a draw callback, syncs undo/redo and selects the button for the canvas's current brush. The
 * canvas keeps brush size as a 0..1 fraction, while the slider shows it as 0..100.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.editor.data.BackgroundManager;
import editor.overlay.ImageItem;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import com.zaltevan.view.FrameItemView;
import com.zaltevan.view.adapter.BackgroundAdapter;
import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;
import com.piclayout.comlib.ui.HorizontalListView;
import com.raed.drawingview.BrushView;
import com.raed.drawingview.DrawingView;
import com.raed.drawingview.brushes.BrushSettings;

public class DrawToolbarView extends LinearLayout implements View.OnClickListener {
    private ImageView redoButton;
    private ImageView undoButton;
    private Button eraserButton;
    private Button penButton;
    private Button pencilButton;
    private Button calligraphyButton;
    private Button airBrushButton;
    private BrushView brushView;
    private NormalTwoLineSeekBar brushSizeSeekBar;
    private DrawToolbarListener listener;
    HorizontalListView colorListView;
    BackgroundAdapter colorAdapter;
    /**
     * Color cell currently highlighted; null until the first tap, and kept so the previous cell
     * can be deselected.
     */
    FrameItemView selectedItem;

    public DrawToolbarView(Context context) {
        this(context, null);
    }

    public DrawToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_total_draw, this, true);

        redoButton = findViewById(ResId.redo);
        redoButton.setOnClickListener(this);
        undoButton = findViewById(ResId.undo);
        undoButton.setOnClickListener(this);
        eraserButton = findViewById(ResId.eraser);
        eraserButton.setOnClickListener(this);
        penButton = findViewById(ResId.pen);
        penButton.setOnClickListener(this);
        pencilButton = findViewById(ResId.pencil);
        pencilButton.setOnClickListener(this);
        calligraphyButton = findViewById(ResId.calligraphy);
        calligraphyButton.setOnClickListener(this);
        airBrushButton = findViewById(ResId.air_brush);
        airBrushButton.setOnClickListener(this);
        brushView = findViewById(ResId.drawBrushView);

        brushSizeSeekBar = findViewById(ResId.seekbar);
        brushSizeSeekBar.setup(0,100,0,1);
        // Starting value only; refreshState replaces it with the canvas's own brush size once a
        // canvas is available.
        brushSizeSeekBar.setValue(20);
        brushSizeSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStarted() {

            }

            @Override
            public void onSeekChanged(float value, float percent) {
                if(getDrawingView()!=null) {
                    // The slider's 0..100 range is scaled to 0..1, so a value of 35 gives brush
                    // size 0.35. Moving and stopping both apply the same size.
                    getDrawingView().getBrushSettings().setSelectedBrushSize(value / 100);
                }
            }

            @Override
            public void onSeekStopped(float value, float percent) {
                if(getDrawingView()!=null) {
                    getDrawingView().getBrushSettings().setSelectedBrushSize(value / 100);
                }
            }
        });

        colorListView = findViewById(ResId.color_bg_listview);
        colorAdapter = new BackgroundAdapter(context);
        colorAdapter.setData(BackgroundManager.getInstance().getColorItems());
        colorListView.setAdapter(colorAdapter);
        colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Only FrameItemView rows react. The previous cell is deselected first, so at most
                // one stays highlighted.
                if(view instanceof FrameItemView) {
                    if(selectedItem!=null){
                        selectedItem.setSelected(false);
                    }
                    view.setSelected(true);
                    selectedItem=(FrameItemView)view;

                    ImageItem frameItemInfo=selectedItem.getFrameItemInfo();
                    applyBrushSettings(frameItemInfo);
                    colorListView.scrollToItem(i, view);
                }
            }
        });

        findViewById(ResId.down_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onDownClicked();
                }
            }
        });

        // Consume all touches so they do not reach views underneath
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets the canvas brush color from the item's fallbackColor and highlights the matching
     * adapter row by name; a null item sets white instead. Without a canvas nothing changes,
     * including the row highlight.
     */
    private void applyBrushSettings(ImageItem item) {
        if(getDrawingView()!=null) {
            if(item!=null){
                colorAdapter.selectItem(item.name);
                getDrawingView().getBrushSettings().setColor(item.fallbackColor);
            }else{
                getDrawingView().getBrushSettings().setColor(Color.WHITE);
            }

        }
    }

    /**
     * Asks the listener every time, so the result may change between calls and may be null; each
     * caller checks it before use.
     */
    private DrawingView getDrawingView(){
        if(listener != null){
            return listener.getDrawingCanvas();
        }
        return null;
    }

    private void setBrushSelected(View view) {
        // Without a canvas, the button states stay as they were.
        if(getDrawingView()==null){
            return;
        }
        penButton.setSelected(false);
        eraserButton.setSelected(false);
        pencilButton.setSelected(false);
        calligraphyButton.setSelected(false);
        airBrushButton.setSelected(false);
        view.setSelected(true);
        // Brush indices: 0 pen, 1 pencil, 2 calligraphy, 3 air brush, 4 eraser
        int brushType=0;
        // A view that matches none of the five ids keeps brushType 0, the pen.
        if (view.getId() == ResId.eraser) {
            brushType=4;
        } else if(view.getId() == ResId.pen){
            brushType=0;
        } else if(view.getId() == ResId.pencil){
            brushType=1;
        } else if(view.getId() == ResId.calligraphy){
            brushType=2;
        } else if (view.getId() == ResId.air_brush) {
            brushType=3;
        }
        BrushSettings currBrushSettings = getDrawingView().getBrushSettings();
        currBrushSettings.setSelectedBrush(brushType);
        // Size is read after setSelectedBrush, so the slider shows the size of the brush just
        // chosen; for example 0.2 becomes 20.
        int currProgress=(int)(currBrushSettings.getSelectedBrushSize()*100);
        brushSizeSeekBar.setValue(currProgress);
    }

    @Override
    public void onClick(View v) {
        if(getDrawingView()==null){
            return;
        }
        if (v.getId() == ResId.redo) {
            getDrawingView().redo();
            // Both buttons are recomputed from stack emptiness after each step. For example,
            // undoing the only stroke disables undo and enables redo.
            undoButton.setEnabled(!getDrawingView().isUndoStackEmpty());
            redoButton.setEnabled(!getDrawingView().isRedoStackEmpty());
        } else if (v.getId() == ResId.undo) {
            getDrawingView().undo();
            undoButton.setEnabled(!getDrawingView().isUndoStackEmpty());
            redoButton.setEnabled(!getDrawingView().isRedoStackEmpty());
        } else {
            // Any other click registered on this listener comes from a brush button.
            setBrushSelected(v);
        }
    }

    public void setListener(DrawToolbarListener listener) {
        this.listener = listener;
        // Refreshes at once so the toolbar matches the new listener's canvas.
        refreshState();
    }

    public void refreshState() {
        if(getDrawingView()==null){
            return;
        }
        brushView.setDrawingView(getDrawingView());
        getDrawingView().setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {
                // A new stroke enables undo and disables redo without querying the stacks.
                undoButton.setEnabled(true);
                redoButton.setEnabled(false);
            }
        });
        undoButton.setEnabled(!getDrawingView().isUndoStackEmpty());
        redoButton.setEnabled(!getDrawingView().isRedoStackEmpty());

        int currStyle=getDrawingView().getBrushSettings().getSelectedBrush();
        // The canvas's brush index picks the button, and setBrushSelected re-applies that same
        // brush and syncs the slider. An index outside 0..4 leaves the buttons unchanged.
        switch (currStyle){
            case 0:
                setBrushSelected(penButton);
                break;
            case 1:
                setBrushSelected(pencilButton);
                break;
            case 2:
                setBrushSelected(calligraphyButton);
                break;
            case 3:
                setBrushSelected(airBrushButton);
                break;
            case 4:
                setBrushSelected(eraserButton);
                break;
        }
    }

    public interface DrawToolbarListener {
        DrawingView getDrawingCanvas();
        void onDownClicked();
    }
}
