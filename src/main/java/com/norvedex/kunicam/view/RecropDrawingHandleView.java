/*
 * A LinearLayout toolbar with undo, redo, pen, eraser, a brush-size SeekBar and a down icon, which
 * drives a DoodleView that it does not hold itself. Each action fetches the DoodleView again from
 * the DrawingController given to setListener, and is skipped while there is no controller or no
 * view. setListener calls updateState to copy the view's size, undo/redo availability and pen into
 * the controls. After that, clicks and seek changes push edits back into the view, with seek
 * progress read as dp and converted to pixels.
 */
package com.norvedex.kunicam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.core.IDoodlePen;

import com.autoblur.neon.emoji.background.changer.R;

import common.util.screen.ScreenUtil;

public class RecropDrawingHandleView extends LinearLayout implements View.OnClickListener {

    private ImageView undoView;
    private ImageView redoView;
    private Button eraserButton;
    private Button penButton;
    private SeekBar sizeSeekBar;

    /**
     * Supplies the drawing view and receives the down-icon click. It is null until setListener is
     * called, and every use checks for that.
     */
    private DrawingController listener;

    public RecropDrawingHandleView(Context context) {
        this(context, null);
    }

    public RecropDrawingHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Looks the view up through the controller on every call, so callers always get the
     * controller's current view. Returns null when no controller is set or the controller returns
     * null.
     */
    private DoodleView getDrawingView() {
        if (listener != null) {
            return listener.getDrawingView();
        }
        return null;
    }


    /**
     * Both shorter constructors chain here, so inflation and wiring run once on every construction
     * path. attachToRoot is true, so the inflated children belong to this layout and findViewById
     * works right away.
     */
    public RecropDrawingHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_recrop_draw_handle, this, true);

        undoView = findViewById(R.id.undo);
        redoView = findViewById(R.id.redo);
        undoView.setOnClickListener(this);
        redoView.setOnClickListener(this);

        eraserButton = findViewById(R.id.eraser);
        eraserButton.setOnClickListener(this);
        penButton = findViewById(R.id.pen);
        penButton.setOnClickListener(this);

        sizeSeekBar = findViewById(R.id.seekbar);
        // Range is 0..200 dp. The change listener is attached only after these calls, so this
        // initial value of 10 is not pushed to any view, and updateState later replaces it with
        // the view's real size.
        sizeSeekBar.setMax(200);
        sizeSeekBar.setProgress(10);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // This also fires for programmatic changes, including updateState's setProgress,
                // so the view's size is written back after a px-to-dp-to-px round trip. For
                // example, progress 30 on a density-2 screen would be set as 60 px.
                if (getDrawingView() != null) {
                    getDrawingView().setSize(ScreenUtil.dpToPx(getContext(), progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The size preview is on only while the thumb is dragged and is switched off again
                // in onStopTrackingTouch.
                if (getDrawingView() != null) {
                    getDrawingView().setNeedShowSize(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getDrawingView() != null) {
                    getDrawingView().setNeedShowSize(false);
                    // Re-applies the released position after the preview is hidden, so the view
                    // ends at the final thumb value.
                    getDrawingView().setSize(ScreenUtil.dpToPx(getContext(), seekBar.getProgress()));
                }
            }
        });

        findViewById(R.id.down_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDownClick();
            }
        });

        // Consume touches so they do not reach the views underneath
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Pulls the view's state into the controls and does nothing without a view. A pen other than
     * BRUSH or ERASER_New leaves the button selection unchanged. Otherwise setBrushSelected sets
     * that same pen on the view again.
     */
    public void updateState() {
        if (getDrawingView() == null) return;

        // The size is converted from px to dp to match the seek range. This setProgress triggers
        // onProgressChanged, which writes the size back to the view.
        sizeSeekBar.setProgress(ScreenUtil.pxToDp(getContext(), getDrawingView().getSize()));
        undoView.setEnabled(getDrawingView().canUndo());
        redoView.setEnabled(getDrawingView().canRedo());
        IDoodlePen pen = getDrawingView().getPen();
        if (pen == DoodlePen.BRUSH) {
            setBrushSelected(penButton);
        } else if (pen == DoodlePen.ERASER_New) {
            setBrushSelected(eraserButton);
        }
    }

    /**
     * Only undo, redo, pen and eraser use this listener; the down icon has its own. Undo and redo
     * refresh both enabled states, because undoing makes redo possible and redoing makes undo
     * possible.
     */
    @Override
    public void onClick(View v) {
        if (getDrawingView() == null) return;

        if (v.getId() == R.id.undo) {
            getDrawingView().undo();
            undoView.setEnabled(getDrawingView().canUndo());
            redoView.setEnabled(getDrawingView().canRedo());
        } else if (v.getId() == R.id.redo) {
            // Steps forward by a single action.
            getDrawingView().redo(1);
            redoView.setEnabled(getDrawingView().canRedo());
            undoView.setEnabled(getDrawingView().canUndo());
        } else {
            setBrushSelected(v);
        }
    }

    /**
     * Pen and eraser are kept exclusive by clearing both before selecting the clicked one. Any
     * view whose id is not eraser maps to BRUSH.
     */
    private void setBrushSelected(View view) {
        if (getDrawingView() == null) return;

        penButton.setSelected(false);
        eraserButton.setSelected(false);
        view.setSelected(true);
        DoodlePen pen = DoodlePen.BRUSH;
        if (view.getId() == R.id.eraser) {
            pen = DoodlePen.ERASER_New;
        }
        getDrawingView().setPen(pen);
    }

    /**
     * Implemented by the host that owns the DoodleView.
     */
    public interface DrawingController {

        void onDownClick();

        DoodleView getDrawingView();
    }

    /**
     * Swapping the controller resyncs the controls at once. Passing null leaves them as they were,
     * because updateState returns early.
     */
    public void setListener(DrawingController listener) {
        this.listener = listener;
        updateState();
    }
}
