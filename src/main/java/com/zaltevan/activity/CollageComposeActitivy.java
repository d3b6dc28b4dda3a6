/*
 * Runs a collage editor: photo URIs from the launching intent, or from saved state on recreation,
 * are decoded on worker threads and placed as pieces of a puzzle view. That view is sized to fit
 * the chosen aspect ratio. Bottom buttons and view callbacks open one tool panel at a time (grid
 * and background, stickers, text, drawing, filters) inside a shared container, which slides in and
 * out by switching between two ConstraintSets. photoPaths and effectConfigs are parallel lists
 * indexed by piece index, so adding or deleting a photo updates both and reloads the pieces.
 * Saving renders the puzzle, the sticker and text overlay, and the drawing onto one bitmap, then
 * writes and shares it.
 */
package com.zaltevan.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import ads.banner.BannerAdManager;
import ads.exit.ExitHelper;
import app.ads.interstitial.RandomAdLoader;
import core.ui.anim.builder.AnimationStopListener;
import core.ui.anim.builder.ViewAnimation;
import core.ui.anim.builder.AnimationBuilder;
import collage.core.model.CollageItem;
import app.crash.report.ErrorReporter;
import app.collage.res.BoolRes;
import app.collage.res.ColorRes;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import app.collage.res.StringRes;
import h.f.share.ImageConfig;
import h.f.share.PhotoPicker;
import editor.overlay.AspectRatio;
import editor.overlay.BackgroundItem;
import editor.overlay.FilterData;
import editor.overlay.FontItem;
import editor.overlay.ImageItem;
import editor.overlay.ItemType;
import editor.overlay.StickerItem;
import app.editor.model.TemplateInfo;
import editor.overlay.TemplateTags;
import editor.overlay.TextBitmapLayer;
import editor.overlay.TextStyle;
import collage.filterpanel.FilterPanelView;
import app.popup.core.InputDialog;
import app.share.FileShareUtil;
import com.norvedex.commonlib.util.LogUtil;
import common.util.screen.ScreenUtil;
import blur.image.core.internal.BlurOptions;
import blur.image.core.internal.BlurUtil;
import app.filter.config.FilterConfig;
import filters.base.BaseFilterInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevan.view.collageadjustview.view.filterlist.AdjustViewManager;
import com.zaltevan.view.collageadjustview.view.adjustcontainer.FilterDelegate;
import com.zaltevan.view.collageview.CollageBgView;
import com.zaltevan.view.collageview.CollageHandleView;
import com.zaltevan.view.collageview.ComposeStickerView;
import com.zaltevan.view.collageview.ComposeTextView;
import com.zaltevan.view.collageview.DrawToolbarView;
import com.zaltevan.view.collageview.EffectsView;
import com.zaltevan.view.collageview.LayoutAndRatioView;
import com.zaltevan.view.collageview.TCollageBottomButtonView;
import com.zaltevan.view.collageview.TextInputView;
import com.zaltevan.view.tiezhiview.ComposeHandleView;
import com.zaltevan.view.tiezhiview.OnTiezhiClickListener;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.PhotoSaver;
import com.norvedex.commonlib.util.StatusBarUtil;
import com.norvedex.commonlib.util.ViewAnimUtil;
import com.raed.drawingview.DrawingView;
import com.xiaopo.flying.puzzle.NormalPuzzleView;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzlePiece;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.layout.PuzzleLayouts;
import com.yarolegovich.mp.io.MaterialPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.wysaid.nativePort.CGENativeLibrary;

public class CollageComposeActitivy extends CurrentActivity implements TCollageBottomButtonView.OnButtonClickListener, LayoutAndRatioView.FrameSelectListener, EffectsView.EffectValueListener, CollageBgView.BgChangeListener, OnTiezhiClickListener, ComposeTextView.TextEditListener, TextInputView.TextConfirmListener, ComposeHandleView.ComposeHandleListener, DrawToolbarView.DrawToolbarListener, PuzzleView.OnPieceSelectedListener, CollageHandleView.HandleListener, FilterDelegate {

    /**
     * Static, so it outlives a single screen: start() can set it before launch, and onCreate falls
     * back to the first layout for the photo count only when it is still null. onFrameSelected
     * replaces it, and onDestroy clears it so a later launch without a layout picks a fresh
     * default.
     */
    private static PuzzleLayout defaultLayout;

    /**
     * Photo URI strings; position i is the source of the piece whose getIndex() is i. It stays
     * null until onCreate fills it, and onCreate finishes the screen when it is null or empty.
     */
    private ArrayList<String> photoPaths = null;

    /**
     * One FilterConfig per photo, kept at the same index as photoPaths; filtering and
     * getActiveEffect look entries up by piece index, so both lists must grow and shrink together.
     */
    private ArrayList<FilterConfig> effectConfigs  = new ArrayList<>();

    /**
     * Mirrors photoPaths.size() and is recomputed after each add or delete; it picks which layouts
     * PuzzleLayouts offers.
     */
    private int photoCount;


    TCollageBottomButtonView bottomButtons;
    ConstraintLayout puzzleContainer;
    FrameLayout handleContainer;
    NormalPuzzleView puzzleView;
    ComposeStickerView stickerView;
    ComposeHandleView handleView;
    ComposeTextView textView;
    DrawingView drawingView;
    DrawToolbarView drawToolbar;
    CollageHandleView collageHandleView;
    FilterPanelView filterPanel;

    TextView progressText;
    FrameLayout progressContainer;
    FrameLayout bannerContainer;

    ConstraintLayout rootLayout;
    HorizontalScrollView clipScroll;

    private ProgressDialog progressDialog;

    /**
     * showSet pins the panel container to the bottom and moves the top bar above the screen;
     * hideSet keeps the inflated positions. layoutCollage writes the collage size into both, and
     * setPanelVisibility writes visibility into both.
     */
    private ConstraintSet showSet = new ConstraintSet();
    private ConstraintSet hideSet = new ConstraintSet();

    /**
     * True from showPanel until closePanel. It decides which ConstraintSet layoutCollage applies
     * and whether back closes a panel. It also makes openStickerPanel and openTextPanel return
     * early.
     */
    boolean panelShown = false;


    /**
     * The piece a photo replacement or crop acts on; onPieceSelected sets it on selecting a new
     * piece and clears it on deselect.
     */
    public  PuzzlePiece   selectedPiece = null;
    /**
     * Set after the first hint scroll of the clip bar, so the scroll-and-return hint plays at most
     * once per screen.
     */
    boolean autoScrolled =false;

    /**
     * Lets only one filter thread run at a time; it is set on the UI thread and cleared at the end
     * of the worker thread.
     */
    private boolean       filtering = false;

    /**
     * Starts as the first ratio from createRatios; layoutCollage turns its width and height into
     * the collage box size.
     */
    AspectRatio aspectRatio      = AspectRatio.createRatios().get(0);

    /**
     * Makes sure the overlay view exists, then adds a placeholder text layer only when no text
     * layer is present yet, and opens the text panel.
     */
    private void startTextEditing() {
        ensureComposeHandle();
        final TextBitmapLayer textLayer = handleView.getNormalTiezhiTextInfo();

        // Posted rather than run now because applyText does nothing while textView is null, and
        // textView is only created by openTextPanel below; the post runs after that call has
        // returned.
        new Handler(getMainLooper()).post(new Runnable() {
            public void run() {
                if (textLayer==null){
                    applyText("TAP TO INPUT");
                }
            }
        });
        openTextPanel();

    }

    /**
     * Each ensure method creates its panel once, wires this activity as its listener and adds it
     * full width to the shared panel container; later calls reuse the same instance.
     */
    private void ensureDrawToolbar() {
        if (drawToolbar == null) {
            drawToolbar = new DrawToolbarView(this);
            drawToolbar.setListener(this);
            drawToolbar.refreshState();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            handleContainer.addView(drawToolbar, params);
        }
    }

    /**
     * The current piece's bitmap is handed over as render source only when the panel is first
     * created, and only if a piece with a bitmap is selected then.
     */
    private void ensureFilterPanel() {
        if (filterPanel == null) {
            filterPanel = new FilterPanelView(this);
            filterPanel.setListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            handleContainer.addView(filterPanel, params);
            if (puzzleView != null && puzzleView.getCurrentPiece()!=null && puzzleView.getCurrentPiece().getBitmap()!=null){
                filterPanel.setRenderBmp(puzzleView.getCurrentPiece().getBitmap());
            }

        }
    }

    private void ensureHandleView() {
        if (collageHandleView == null) {
            collageHandleView = new CollageHandleView(this);
            collageHandleView.setBglistener(this);
            collageHandleView.setEffectValueChangeListener(this);
            collageHandleView.setLayoutratiolistener(this);
            collageHandleView.listener=this;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            handleContainer.addView(collageHandleView, params);
        }
        // Runs on every call, not only on creation, so the thumbnail count follows photos added or
        // deleted since the panel was built.
        collageHandleView.setSmallBmpListCount(photoPaths.size());
    }

    private void ensureStickerView() {
        if (stickerView == null) {
            stickerView = new ComposeStickerView(this);
            stickerView.setTiezhiItemClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            handleContainer.addView(stickerView, params);
        }
    }

    /**
     * Returns true only when this call created the view.
     */
    private boolean ensureTextView() {
        if (textView == null) {
            textView = new ComposeTextView(this);
            textView.setListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            handleContainer.addView(textView, params);
            return true;
        }
        return false;
    }

    /**
     * The drawing surface fills the collage container, so strokes line up with the collage and
     * saveCollage can draw them onto the output. New canvases start with a white brush, brush 0,
     * size 0.2 and undo/redo enabled.
     */
    private void ensureDrawingCanvas() {
        if (drawingView == null) {
            drawingView = new DrawingView(this);
            drawingView.getBrushSettings().setColor(Color.WHITE);
            drawingView.getBrushSettings().setSelectedBrush(0);
            drawingView.getBrushSettings().setSelectedBrushSize(0.2f);
            drawingView.setUndoAndRedoEnable(true);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            puzzleContainer.addView(drawingView, params);
        }
    }

    /**
     * The overlay holding stickers and text layers also fills the collage container; returns true
     * only when this call created it.
     */
    private boolean ensureComposeHandle() {
        if (handleView == null) {
            handleView = new ComposeHandleView(this);
            handleView.setComposeHandleLisener(this);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            puzzleContainer.addView(handleView, params);
            return true;
        }
        return false;
    }


    /**
     * Rebuilds every piece with its filter config on a worker thread. Each piece starts from its
     * source photo at photoPaths[index], not from the displayed bitmap, so the config is applied
     * to the original. The result then replaces the piece on the UI thread.
     */
    private void applyFiltersAll() {
        if (filtering) return;
        filtering = true;
        final ArrayList<PuzzlePiece> pieces = puzzleView.getAllPiece();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < pieces.size(); i++) {
                        // Captured as a final local per iteration because the UI runnable runs
                        // later, after the loop has moved on.
                        final int index = pieces.get(i).getIndex();
                        String path = photoPaths.get(index);
                        String config = effectConfigs.get(index).buildConfigWithFace();
                        // A mutable ARGB_8888 copy is needed because the native call writes its
                        // result back into the bitmap it is given.
                        final  Bitmap  bitmap= loadBitmap(path, DecodeFormat.PREFER_ARGB_8888).copy(Bitmap.Config.ARGB_8888,true);

                        CGENativeLibrary.cgeFilterImage_MultipleEffectsWriteBack(bitmap, config, 1.0f);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                puzzleView.replace(bitmap, index);
                            }
                        });
                    }
                } catch (Throwable ignore) {
                }
                // Reached after the loop ends or after any Throwable is swallowed, so the guard is
                // cleared either way.
                filtering = false;
            }
        }).start();
    }


    private void hideProgressText() {
        ViewAnimUtil.fadeOut(progressText);
    }


    /**
     * Hides only panels already created, and goes through setPanelVisibility so both
     * ConstraintSets agree with the views.
     */
    private void hideAllPanels() {
        if (collageHandleView != null) {
            setPanelVisibility(collageHandleView, View.GONE);
        }
        if (stickerView != null) {
            setPanelVisibility(stickerView, View.GONE);
        }
        if (textView != null) {
            setPanelVisibility(textView, View.GONE);
        }
        if (drawToolbar != null) {
            setPanelVisibility(drawToolbar, View.GONE);
        }
        if (filterPanel != null) {
            setPanelVisibility(filterPanel, View.GONE);
        }
    }

    /**
     * Applies the hidden constraints and animates the change with an AutoTransition over the root
     * layout.
     */
    private void closePanel() {
        panelShown=false;
        hideSet.applyTo(rootLayout);
        AutoTransition transition = new AutoTransition();
        TransitionManager.go(new Scene(rootLayout), transition);

    }

    /**
     * Must run after setContentView, since both sets clone the inflated constraints; layoutCollage
     * later adds the collage size and margins to both.
     */
    private void setupConstraints() {

        //hide

        hideSet.clone(rootLayout);
        //show

        showSet.clone(rootLayout);
        // Dropping the top constraint and pinning the bottom to the parent's bottom lifts the
        // panel container into view.
        showSet.clear(ResId.handleviewcontainer, ConstraintSet.TOP);
        showSet.connect(ResId.handleviewcontainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

        // Attaching the top bar's bottom edge to the parent's top moves it off screen while a
        // panel is shown.
        showSet.clear(ResId.nav_top, ConstraintSet.TOP);
        showSet.connect(ResId.nav_top, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

    }

    /**
     * Wires the buttons of the piece toolbar. Each action works on the currently handled piece
     * inside the puzzle view.
     */
    private void bindClicks() {
        findViewById(ResId.btn_choosephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });

        findViewById(ResId.btn_rotate_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotatePhoto();
            }
        });


        findViewById(ResId.btn_horizon_flip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flip(true);
            }
        });

        findViewById(ResId.btn_vertical_flip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flip(false);
            }
        });


        findViewById(ResId.btn_edit_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilterPanel(getResources().getString(StringRes.edit_new));
            }
        });

        findViewById(ResId.btn_filter_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilterPanel(getResources().getString(StringRes.filter_new));
            }
        });


        findViewById(ResId.btn_clip_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipPhoto();
            }
        });


        // Deleting needs at least two photos and a handled piece. The entry is removed from both
        // lists at the same index. The first layout for the new count is applied, and all pieces
        // are reloaded so indexes shift down. For example, deleting index 1 of three photos leaves
        // two, and the old index 2 becomes index 1.
        findViewById(ResId.btn_delete_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoPaths.size() <= 1) return;
                if (puzzleView.getHandlingPiece() == null) return;
                int index  =  puzzleView.getHandlingPiece().getIndex();

                // Guards against a piece index beyond the list before both removals.
                if (index< photoPaths.size()){

                    photoPaths.remove(index);
                    effectConfigs.remove(index);

                    photoCount = photoPaths.size();

                    final List<PuzzleLayout> puzzleLayouts = PuzzleLayouts.getLayouts(photoCount);
                    puzzleView.setPuzzleLayout(puzzleLayouts.get(0));

                    if (collageHandleView!=null){
                        collageHandleView.setSmallBmpListCount(photoCount);
                    }
                    loadPieces(photoPaths);
                    clipScroll.setVisibility(View.GONE);
                }




            }
        });

    }

    /**
     * The scale makes the longer side fit the maximum image size: a max of 2048 on a 1000x800 view
     * gives min(2.048, 2.56) = 2.048, so output is about 2048x1638. The overlay is drawn with the
     * same scale; the drawing canvas draws on top last. Both success and failure dismiss the
     * progress dialog on the UI thread.
     */
    private void saveCollage() {
        final float max = ImageConfig.getMaxImageSize(this);
        final float scale = Math.min(max / puzzleView.getWidth(), max / puzzleView.getHeight());

        try {
            Bitmap bitmap = puzzleView.renderBitmap(scale);
            Canvas canvas = new Canvas(bitmap);
            if (handleView != null) {
                handleView.drawTo(canvas, scale);
            }
            if (drawingView != null) {
                drawingView.drawOn(canvas);
            }

            File  file = PhotoSaver.saveBitmap(this,bitmap,true,null);
            shareFile(file);

        }catch (Throwable t){
            try {
                // On any failure, the image quality preference is stored as "Low" before the error
                // is reported and a toast is shown.
                MaterialPreferences.getStorageModule(this).saveString(getResources().getString(StringRes.pkey_imagequilty), "Low");
                ErrorReporter.report(t);
                Toast.makeText(this,getResources().getString(StringRes.save_failed_new),Toast.LENGTH_SHORT).show();


            }finally {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        });

    }

    /**
     * Fits the collage box to the aspect ratio inside the space left after the 50dp top bar, two
     * 8dp margins, the bottom buttons and the banner. The box starts at full available height;
     * when the ratio is wider than the area, it is limited by width. Example: area 1064x1200 and
     * ratio 1:1, so 1 > 0.887 gives 1064x1064 with top (1200-1064)/2 = 68. With 9:16, the result
     * is 675x1200.
     */
    private void layoutCollage() {

        final int ScreenMargin = ScreenUtil.dpToPx(this, 8);

        int rootLayoutHeight = rootLayout.getHeight();
        if (rootLayoutHeight == 0) {
            ScreenUtil.getScreenHeight(this);
        }

        // Before the banner is measured, it counts as 50 pixels when visible and 0 otherwise.
        int adHeight = (bannerContainer.getHeight());
        if (adHeight == 0) {
            adHeight = bannerContainer.getVisibility() == View.VISIBLE ? 50 : 0;
        }

        int bottomButtonHeight = bottomButtons.getHeight();
        // Falls back to 60dp when the button bar has not been measured yet.
        if (bottomButtonHeight == 0) {
            bottomButtonHeight = ScreenUtil.dpToPx(this, 60);
        }

        int bgHeight =  rootLayoutHeight - ScreenUtil.dpToPx(this,50);
        int availableHeight = bgHeight - ScreenMargin * 2 - bottomButtonHeight - adHeight;
        int availableWidth = ScreenUtil.getScreenWidth(this) - ScreenMargin * 2;

        float h = availableHeight;
        float w = availableWidth;

        float ratio = (float) aspectRatio.width / aspectRatio.height;
        int containerWidth = (int) (h * ratio);
        int containerHeight = (int) (h);
        if (ratio > w / h) {
            containerWidth = (int) (w);
            containerHeight = (int) (w / ratio);
        }
        int containerTop = (availableHeight - containerHeight) / 2;


        hideSet.constrainHeight(ResId.puzzleCollageShowContainer, containerHeight);
        hideSet.constrainWidth(ResId.puzzleCollageShowContainer, containerWidth);
        hideSet.setMargin(ResId.puzzleCollageShowContainer, ConstraintSet.TOP, containerTop + ScreenMargin);

        showSet.constrainHeight(ResId.puzzleCollageShowContainer, containerHeight);
        showSet.constrainWidth(ResId.puzzleCollageShowContainer, containerWidth);
        // With a panel open, 220dp is reserved below and the box is centred in what remains; a
        // negative gap is clamped to 0 so the box never rises above the top margin.
        int topGap = (rootLayoutHeight - ScreenUtil.dpToPx(this, 220) - adHeight - ScreenMargin * 2 - containerHeight) / 2;
        if (topGap <0 ) topGap = 0;
        showSet.setMargin(ResId.puzzleCollageShowContainer, ConstraintSet.TOP, ScreenMargin +  topGap    );


        // Writing the container's params directly as well lets requestLayout resize it at once;
        // the applied set follows panelShown, so the box matches the current panel state.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) puzzleContainer.getLayoutParams();
        lp.height= containerHeight;
        lp.width=containerWidth;


        // update status
        if (panelShown) {
            showSet.applyTo(rootLayout);
            lp.topMargin=topGap;
        } else {
            hideSet.applyTo(rootLayout);
            lp.topMargin=containerTop;
        }
        puzzleContainer.requestLayout();

    }


    /**
     * Opens the combined grid, background and effects panel at the given tab; restorePanel uses
     * tab 2 for a background pick and tab 0 otherwise.
     */
    private void openHandleTab(int tab) {
        ensureHandleView();
        hideAllPanels();
        setPanelVisibility(collageHandleView, View.VISIBLE);
        collageHandleView.switchTab(tab);
        showPanel();
    }

    /**
     * The canvas is brought to the front so it receives touches above the puzzle and overlay;
     * onDownClicked clears its selected state when the panel closes.
     */
    private void openDrawPanel() {
        ensureDrawingCanvas();
        ensureDrawToolbar();
        hideAllPanels();
        setPanelVisibility(drawingView, View.VISIBLE);
        drawingView.setSelected(true);
        drawingView.bringToFront();
        setPanelVisibility(drawToolbar, View.VISIBLE);
        showPanel();
    }

    /**
     * Does nothing while any panel is shown, even after hideAllPanels, since that call leaves
     * panelShown unchanged.
     */
    private void openStickerPanel() {
        if (panelShown) return;
        ensureStickerView();
        ensureComposeHandle();
        hideAllPanels();
        setPanelVisibility(stickerView, View.VISIBLE);
        stickerView.loadItems();
        showPanel();
    }


    /**
     * Adds a new text layer with the given text to the overlay, then shows that layer's typeface
     * and style in the text panel. It does nothing until the text panel exists.
     */
    private void applyText(final String text) {
        if (textView != null) {
            TextBitmapLayer labelInfo = new TextBitmapLayer();
            labelInfo.setText(text);
            handleView.addTextLayer(labelInfo, true);
            textView.setFontInfo(labelInfo.getTypeface());
            textView.setLabelInfo(labelInfo.getStyle());
        }
    }

    /**
     * Like the sticker panel, returns early while a panel is already shown.
     */
    private void openTextPanel() {
        if (panelShown) return;
        ensureTextView();
        ensureComposeHandle();
        hideAllPanels();
        setPanelVisibility(textView, View.VISIBLE);
        showPanel();
    }

    /**
     * Brings the container in front of views added to the root earlier, then applies the shown
     * constraints with an animated transition.
     */
    private void showPanel() {
        handleContainer.bringToFront();
        showSet.applyTo(rootLayout);
        panelShown = true;
        AutoTransition transition = new AutoTransition();
        TransitionManager.go(new Scene(rootLayout), transition);
    }

    /**
     * Chooses a panel from the type of PhotoPicker.callback, the item last picked in another
     * screen. It runs from onResume and for result 1734. Only the FontItem branch clears the
     * callback. With no matching item, the grid tab opens unless a panel is already shown.
     */
    private void restorePanel() {
        CollageItem collageItem = PhotoPicker.callback;
        if (collageItem instanceof  BackgroundItem){
            openHandleTab(2);
        }  else  if (collageItem  instanceof FilterData){
            openFilterPanel(getResources().getString(StringRes.filter_new));
        } else  if (collageItem  instanceof TemplateTags){
            openStickerPanel();
        }
        else  if (collageItem  instanceof FontItem){
            hideAllPanels();
            startTextEditing();
            PhotoPicker.callback=null;
        }else  if (!panelShown){
            openHandleTab(0);
        }
    }


    /**
     * Remembers the handled piece so result 1243 knows which slot to replace; nothing happens
     * without a handled piece.
     */
    public void pickPhoto() {
        if (puzzleView.getHandlingPiece() != null) {
            selectedPiece = puzzleView.getHandlingPiece();
            startPickerForResult(1243);
        }
    }

    /**
     * The piece bitmap goes to the crop screen through the static ImageConfig.placeholder, and
     * result 1230 reads the cropped bitmap back from the same field.
     */
    protected void clipPhoto() {
        if (puzzleView != null) {
            if (puzzleView.hasHandlingPiece()) {
                selectedPiece = puzzleView.getHandlingPiece();
                ImageConfig.placeholder = selectedPiece.getBitmap();
                startActivityForResult(new Intent(this, ImageCropActivity.class), 1230);
            }
        }
    }

    /**
     * Nulls the dialog after dismissing it; a failing dismiss is logged and the reference is kept.
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                LogUtil.log(e);
            }
        }
    }


    /**
     * The progress container is shown and hidden through setPanelVisibility, so a later constraint
     * switch keeps its visibility.
     */
    protected void hideProgress() {
        setPanelVisibility(progressContainer, View.GONE);
    }

    public void rotatePhoto() {
        puzzleView.rotate(90);
    }

    protected void showProgress() {
        setPanelVisibility(progressContainer, View.VISIBLE);
    }

    public void backBtnClicked(View view) {
        ExitHelper.instance.showExit(this);
    }

    /**
     * Empty input is ignored. Otherwise the text is written into the selected layer's style, the
     * overlay is updated, and the text panel is reopened half a second later.
     */
    @Override
    public void onTextConfirmed(String text) {
        if (TextUtils.isEmpty(text)) return;
        final TextBitmapLayer layer = handleView.getSelectedTextLayer();
        if (layer != null) {
            if (handleView != null) {
                TextStyle style = layer.getStyle();
                style.text = text;
                handleView.updateStyle(style);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openTextPanel();
                    }
                }, 500);
            }
        }
    }

    /**
     * The input view reports back through onTextConfirmed, since this activity is set as its
     * listener.
     */
    public void openTextInput(String text) {
        TextInputView view = new TextInputView(this);
        view.setCurrentText(text);
        view.setListener(this);
        InputDialog.Builder builder = new InputDialog.Builder(this);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setAutoDismiss(false);
        builder.setContentView(view);
        view.show();
    }


    @Override
    public Object getFilterTarget() {
        return null;
    }

    @Override
    public void setFilterCallback(BaseFilterInfo filterInfo) {
    }

    /**
     * Returns the config at the handled piece's index, or null when no piece is handled or the
     * index is outside the list.
     */
    @Override
    public FilterConfig getActiveEffect() {
        PuzzlePiece piece = puzzleView.getHandlingPiece();
        if (piece!=null){
            int index = piece.getIndex();
            if (index>=0 && index<effectConfigs.size()){
                return effectConfigs.get(index);
            }
        }
        return null;
    }

    /**
     * Takes the drawing canvas out of its selected state before hiding the panel.
     */
    @Override
    public void onDownClicked() {
        if (drawingView != null) {
            drawingView.setSelected(false);
        }
        closePanel();
    }


    /**
     * A null result intent ends handling for every request code, so a cancelled picker or crop
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        if (requestCode == 1243) {
            // Decoding runs off the UI thread because loadBitmap blocks on the Glide future.
            new Thread(new Runnable() {
                public void run() {

                    try {
                        Uri  uri = data.getData();
                        String imageUrl = null;
                        if (uri!=null){
                            imageUrl  = uri.toString();
                        }
                        if (imageUrl != null && selectedPiece != null) {
                            if (selectedPiece.getIndex() < photoPaths.size()) {
                                // The new path is stored before decoding so later reloads and
                                // filter passes use the replacement photo.
                                photoPaths.set(selectedPiece.getIndex(), imageUrl);
                                final Bitmap bitmap = loadBitmap(imageUrl, DecodeFormat.PREFER_ARGB_8888);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        puzzleView.replace(bitmap, selectedPiece.getIndex());
                                    }
                                });
                            }

                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }).start();
        } else if (requestCode == 1734) {

            // Result 1734 only reopens the panel matching whatever PhotoPicker.callback now holds.
            restorePanel();
        } else if (requestCode==1299){

           Uri  uri = data.getData();
            String imageUrl =null;
            if (uri!=null){
                imageUrl = uri.toString();
            }
            if (imageUrl!=null){
                // A new photo gets an empty FilterConfig at the same index. The layout and pieces
                // are rebuilt only up to nine photos; a tenth path is still stored but not shown.
                photoPaths.add(imageUrl);
                effectConfigs.add(new FilterConfig());
                photoCount = photoPaths.size();

                if (photoCount<=9){
                    final List<PuzzleLayout> puzzleLayouts = PuzzleLayouts.getLayouts(photoCount);
                    puzzleView.setPuzzleLayout(puzzleLayouts.get(0));

                    if (collageHandleView!=null){
                        collageHandleView.setSmallBmpListCount(photoCount);
                    }
                    loadPieces(photoPaths);
                }
            }

        } else if (requestCode == 1230) {
            // Uses the cropped bitmap left in the static field, then clears it so a later result
            // cannot reuse it.
            if (ImageConfig.placeholder != null && puzzleView.getHandlingPiece() != null) {
                puzzleView.replace(ImageConfig.placeholder, puzzleView.getHandlingPiece().getIndex());
                ImageConfig.placeholder = null;
            }
        }
    }

    /**
     * A shown panel is closed first; only with no panel open does back reach the exit prompt.
     */
    @Override
    public void onBackPressed() {
        if (panelShown) {
            closePanel();
        } else {
            backBtnClicked(null);
        }
    }


    /**
     * Loads photoPaths from saved state first, so recreation restores the current set, and only
     * otherwise from the intent. It builds and styles the views, creates one config per photo and
     * clones the constraints. Pieces load after the first layout pass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long t = System.currentTimeMillis();
        PhotoPicker.currentActivity =this;
        setContentView(LayoutIds.activity_collage_compose);

        try {
            StatusBarUtil.setNavigationBarColor(this, getResources().getColor(ColorRes.collage_bgcolor));
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(ColorRes.collage_bgcolor));
            StatusBarUtil.setDarkIcon(this, getResources().getBoolean(BoolRes.collage_darkfont));
        }catch (Throwable t1){
            // Failures while colouring the status and navigation bars are printed and ignored, so
            // the editor still opens.
            t1.printStackTrace();
        }
        if (savedInstanceState != null) {
            photoPaths = savedInstanceState.getStringArrayList("SelectedImageUriStrings");
        } else if (getIntent() != null) {
            photoPaths = getIntent().getStringArrayListExtra("SelectedImageUriStrings");
        }

        if (photoPaths == null || photoPaths.size() == 0) {
            finish();
            return;
        }

        photoCount = photoPaths.size();
        final List<PuzzleLayout> puzzleLayouts = PuzzleLayouts.getLayouts(photoCount);
        // Keeps a layout chosen through start(); only without one is the first layout for this
        // photo count used.
        if (defaultLayout==null){
            defaultLayout  = puzzleLayouts.get(0);
        }

        rootLayout = findViewById(ResId.constraintLayout);

        bannerContainer      = findViewById(ResId.bannerAdContainer);

        progressContainer = findViewById(ResId.progressbarcontainer);
        FrameLayout navTop = findViewById(ResId.nav_top);
        bottomButtons = findViewById(ResId.collagebuttoncontainer);
        puzzleContainer = findViewById(ResId.puzzleCollageShowContainer);
        handleContainer = findViewById(ResId.handleviewcontainer);
        puzzleView = findViewById(ResId.puzzlecollageview);

        progressText        = findViewById(ResId.showProgressTextView);
        clipScroll          = findViewById(ResId.imageitemclipcontainer);
        Log.e("", "CollageComposeActitivy oncreate time2: " + (System.currentTimeMillis()-t));
        puzzleView.setOnPieceSelectedListener(this);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.parseColor("#ff487bf9"));
        puzzleView.setHandleBarColor(Color.parseColor("#ff487bf9"));
        puzzleView.setPiecePaddingDp(2);
        puzzleView.setAnimateDuration(300);
        puzzleView.setPuzzleLayout(defaultLayout);

        bottomButtons.setListener(this);
        bindClicks();

        // One empty config per photo keeps effectConfigs index-aligned with photoPaths from the
        // start.
        for (int i = 0; i < photoPaths.size(); i++) {
            FilterConfig config = new FilterConfig();
            effectConfigs.add(config);
        }


        // Runs after setContentView so the sets clone the inflated layout, and before
        // layoutCollage, which edits both.
        setupConstraints();

        //load pieces
        puzzleView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the puzzle view so it runs after the first layout pass, when the root,
                // banner and button heights are usually measured; layoutCollage falls back when
                // any is still zero.
                loadPieces(photoPaths);
                layoutCollage();
            }
        });

        // With LockManager reporting everything unlocked, the banner is hidden through both
        // ConstraintSets and onResume skips showing an ad.
        if (LockManager.isAllLocked(this)) {
            setPanelVisibility(bannerContainer, View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // A random ad load is requested before teardown; any failure during cleanup after
        // super.onDestroy() is swallowed.
        RandomAdLoader.instance.tryLoadRandomAd(this);

        super.onDestroy();
        try {
            AdjustViewManager.instance().clearCache();
            if (photoPaths != null) {
                photoPaths.clear();
                photoPaths = null;
            }

            if (effectConfigs != null) {
                effectConfigs.clear();
                effectConfigs = null;
            }


            puzzleView.clear();
            // Clearing the static layout means the next launch without a layout argument falls
            // back to the first layout for its photo count.
            defaultLayout = null;
            PhotoPicker.currentActivity = null;
        } catch (Throwable t) {
        }
    }

    /**
     * restorePanel runs on every resume, so coming back from a picker screen reopens the panel
     * matching the picked item.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!LockManager.isAllLocked(this))
             BannerAdManager.getInstance().show(this,bannerContainer);
         restorePanel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A copy, since onDestroy clears photoPaths; onCreate reads it back on recreation.
        if (photoPaths != null)
            outState.putStringArrayList("SelectedImageUriStrings", new ArrayList<>(photoPaths));
    }

    public void saveShareBtnClicked(View view) {
        saveCollage();
    }

    /**
     * Clears the overlay selection before closing the panel.
     */
    @Override
    public void onDeleteRequested() {
        if (handleView!=null){
            handleView.clearSelection();
        }
        closePanel();
    }



    /**
     * Hands out the live list, so changes a panel makes to these configs are what the filter
     * passes read.
     */
    @Override
    public ArrayList<FilterConfig> getEffectList() {
        return effectConfigs;
    }

    /**
     * Returns the live puzzle view for the panel to adjust directly.
     */
    @Override
    public PuzzleView getCollageConfig() {
        return puzzleView;
    }



    /**
     * Closes the panel, then after 400 ms opens the text input dialog prefilled with the selected
     * layer's text; nothing happens without a selected layer.
     */
    @Override
    public void onTextEditFinished(String text) {
        if (handleView != null) {
            final TextBitmapLayer layer = handleView.getSelectedTextLayer();
            if (layer != null) {
                closePanel();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openTextInput(layer.getText());
                    }
                }, 400);
            }
        }
    }


    public void flip(boolean horizontal) {
        if (horizontal){
            puzzleView.flipHorizontal();
        }else {
            puzzleView.flipVertical();
        }
    }

    /**
     * The clicked label is compared case-insensitively with localized strings. "add" opens the
     * picker with request 1299, and an unmatched label only hides the panels.
     */
    @Override
    public void onTextClicked(String text) {
        hideAllPanels();
        if (text.equalsIgnoreCase(getResources().getString(StringRes.grid_new))) {
            openHandleTab(0);
        } else if (text.equalsIgnoreCase(getResources().getString(StringRes.sticker_new))) {
            openStickerPanel();
        } else if (text.equalsIgnoreCase(getResources().getString(StringRes.text_new))) {
            startTextEditing();
        } else if (text.equalsIgnoreCase(getResources().getString(StringRes.filter_new))) {
            openFilterPanel(getResources().getString(StringRes.filter_new));
        } else if (text.equalsIgnoreCase(getResources().getString(StringRes.draw_new))) {
            openDrawPanel();
        } else if (text.equalsIgnoreCase(getResources().getString(StringRes.add))) {
            startPickerForResult(1299);
        }else if (text.equalsIgnoreCase(getResources().getString(StringRes.edit_new))) {
            openFilterPanel(getResources().getString(StringRes.edit_new));
        }
    }

    /**
     * The title picks the tab by name, so the edit and filter buttons share one panel.
     */
    private void openFilterPanel(String title) {
        ensureFilterPanel();
        hideAllPanels();
        setPanelVisibility(filterPanel, View.VISIBLE);
        filterPanel.selectTitleByName(title);
        showPanel();
    }

    private void showProgressText(String text) {
        progressText.setText(text);
        ViewAnimUtil.fadeIn(progressText);
    }

    /**
     * When turned on, a handled piece is filtered alone; with none handled, all pieces are.
     * Turning it off does nothing here.
     */
    @Override
    public void setPreviewMode(boolean on) {
        if (on) {
            PuzzlePiece piece = puzzleView.getHandlingPiece();
            if (piece!=null){
                applyFilterToPiece(piece);
            }else {
                applyFiltersAll();
            }
        }
    }


    /**
     * The static layout must be set before the activity starts because onCreate reads it. A null
     * layout keeps the current one. NEW_TASK is added when the context is not an Activity, as
     * Android requires for that case.
     */
    public static void start(Context context, PuzzleLayout  puzzleLayout, ArrayList<String> imageUris) {
        Intent intent = new Intent(context, CollageComposeActitivy.class);
        intent.putStringArrayListExtra("SelectedImageUriStrings", imageUris);
        if (puzzleLayout!=null){
            defaultLayout  = puzzleLayout;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    protected void startPickerForResult(int requestCode) {
        Intent intent = new Intent(this, SinglePhotoSelectorActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public DrawingView getDrawingCanvas() {
        return drawingView;
    }

    /**
     * The visibility is also written into both ConstraintSets, because applying a set restores the
     * visibility it holds; without this, the next show or close would bring back stale visibility.
     */
    private void setPanelVisibility(View view, int visibility) {
        view.setVisibility(visibility);
        hideSet.setVisibility(view.getId(), visibility);
        showSet.setVisibility(view.getId(), visibility);
    }


    /**
     * Blocks on the Glide future, so every caller in this class runs it on a worker thread; it
     * returns null on failure. The bound is 612, or on screens wider than 960px it is 1080 below
     * five photos and 960 otherwise. A single photo uses 70% of the max image size. Example: a
     * 1440px screen with 3 photos gives 1080, and with 6 photos gives 960.
     */
    private Bitmap loadBitmap(String path, DecodeFormat format) {
        DisplayMetrics  dm  = getResources().getDisplayMetrics();
        int w  =  612;
        if (dm.widthPixels>960){
            if (photoPaths.size()<5){
                w  =1080;
            }else {
                w = 960;
            }
        }
        if (photoPaths.size()==1){
            w  = (int)(ImageConfig.getMaxImageSize(this)*0.7f);
        }

        // override(w) with centerInside keeps the aspect ratio with the longer side at most w; the
        // disk cache is skipped.
        RequestOptions options = new RequestOptions().format(format).override(w).diskCacheStrategy(DiskCacheStrategy.NONE).centerInside();
        Future<Bitmap> future = Glide.with(this)
                .asBitmap()
                .load(path)
                .apply(options).submit();

        try {
            return future.get();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }



    }

    /**
     * Clears the puzzle and shows progress, then decodes paths in order on one worker thread. UI
     * runnables run in posting order, so piece i gets path i and indexes match photoPaths. Hiding
     * progress is posted last, after every addPiece.
     */
    private void loadPieces(final ArrayList<String> paths) {
        showProgress();
        puzzleView.clear();

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    final Bitmap bitmap = loadBitmap(path, DecodeFormat.PREFER_ARGB_8888);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            puzzleView.addPiece(bitmap);
                        }
                    });
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                });
            }
        }).start();
    }



    /**
     * The slider value is scaled to dp: 0.5 gives a 20dp corner radius, a 15dp frame or 20dp
     * spacing. Effect_None closes the panel instead.
     */
    @Override
    public void onEffectValueChanged(float value, EffectsView.EffectType effectType) {
        if (effectType== EffectsView.EffectType.Effect_None){
            closePanel();
        }else if (effectType==EffectsView.EffectType.Effect_Corner) {
            puzzleView.setPieceRadianDp((int) (value * 40));
        }else if (effectType==EffectsView.EffectType.Effect_Edge) {
            puzzleView.setFrameSizeDp((int) (value * 30));
        }else if (effectType==EffectsView.EffectType.Effect_Space) {
            puzzleView.setPiecePaddingDp((int) (value * 40));
        }
    }

    /**
     * A null item closes the panel. A decodable item becomes the background, with its enabled
     * flag. Otherwise a blurred copy of the handled piece, or the first piece, is built on a
     * worker thread.
     */
    @Override
    public void onBgSelected(ImageItem  item) {
        if (item==null){
            closePanel();
        }else {
            final Bitmap bitmap = item.loadBitmap();
            if (bitmap != null) {
                puzzleView.setBackgroundBitmap(bitmap, (item.enabled));
            } else {
                PuzzlePiece piece = this.puzzleView.getHandlingPiece();
                if (piece==null && puzzleView.getAllPiece().size() > 0 ) {
                    piece = this.puzzleView.getAllPiece().get(0);
                }
                if (piece != null) {
                    final Bitmap pieceBitmap = piece.getBitmap();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The scaled copy only supplies the 150x150 size placed in the
                                // blur options with radius 40; the piece bitmap itself is passed
                                // to the blur.
                                Bitmap scaled = Bitmap.createScaledBitmap(pieceBitmap, 150, 150, false);
                                BlurOptions options = new BlurOptions();
                                options.radius = 40;
                                options.width = scaled.getWidth();
                                options.height = scaled.getHeight();
                                final Bitmap blurred = BlurUtil.blur(CollageComposeActitivy.this, pieceBitmap, options);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        puzzleView.setBackgroundBitmap(blurred, false);
                                    }
                                });
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * A null template clears the overlay selection and closes the panel; nothing happens before
     * the overlay exists.
     */
    @Override
    public void onTiezhiClick(TemplateInfo info, int index) {
        if (handleView != null) {
            if (info==null){
                handleView.clearSelection();
                closePanel();
            }else {
                handleView.applyTemplate(info);
            }
        }
    }

    /**
     * Style and font edits from the text panel go to the overlay, which applies them to its
     * selected layer.
     */
    @Override
    public void onLabelChanged(TextStyle style) {
        if (handleView != null) {
            handleView.updateStyle(style);
        }
    }

    @Override
    public void onFontChanged(FontItem font) {
        if (handleView != null) {
            handleView.applyFont(font);
        }
    }

    /**
     * Each text change from the panel adds a new text layer through applyText.
     */
    @Override
    public void onTextChanged(String text) {
        applyText(text);
    }

    /**
     * A new non-null piece becomes selected and fades the clip bar in. The first time, with the
     * bar unscrolled, the bar scrolls 360dp right and back after 500 ms. Selecting the same piece
     * again, or none, clears the selection and fades the bar out.
     */
    @Override
    public void onPieceSelected(final PuzzlePiece piece,int pos) {

        if (piece!=null && selectedPiece!=piece){
            this.selectedPiece = piece;
            if (clipScroll.getVisibility()!=View.VISIBLE){
                setPanelVisibility(clipScroll,View.VISIBLE);
                AnimationBuilder animator = ViewAnimation.animate(clipScroll);
                animator.duration(200);
                animator.alpha(new float[]{0.0F, 1.0F});
                animator.start();
            }
            if (autoScrolled==false && clipScroll.getScrollX()==0){
                autoScrolled=true;
                clipScroll.smoothScrollTo(ScreenUtil.dpToPx(this,360),0);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                       clipScroll.smoothScrollTo(0,0);
                    }
                },500);
            }
        }else {
            this.selectedPiece = null;
            if (clipScroll.getVisibility()==View.VISIBLE){
                final AnimationBuilder animator = ViewAnimation.animate(clipScroll);
                animator.duration(200);
                animator.alpha(new float[]{1.0F, 0.0F});
                animator.onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        // GONE is applied only after the fade ends, so the bar stays visible while
                        // it animates out.
                        setPanelVisibility(clipScroll,View.GONE);
                    }
                });
                animator.start();
            }
        }

    }

    /**
     * The single-piece form of applyFiltersAll: it decodes the piece's source photo, applies its
     * config natively and replaces the piece on the UI thread, sharing the same filtering guard.
     */
    private void applyFilterToPiece(final PuzzlePiece piece) {
        if (filtering) return;
        filtering = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (piece!=null) {
                        final int index = piece.getIndex();
                        String path = photoPaths.get(index);
                        String config = effectConfigs.get(index).buildConfigWithFace();
                        final  Bitmap  bitmap= loadBitmap(path, DecodeFormat.PREFER_ARGB_8888).copy(Bitmap.Config.ARGB_8888,true);

                        CGENativeLibrary.cgeFilterImage_MultipleEffectsWriteBack(bitmap, config, 1.0f);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                puzzleView.replace(bitmap, index);
                            }
                        });
                    }
                } catch (Throwable ignore) {
                }
                // Cleared after success or a swallowed Throwable, so a failed pass does not block
                // later previews.
                filtering = false;
            }
        }).start();
    }

    private void shareFile(File output) {
        FileShareUtil.share(this, output);
    }

    /**
     * Reacts only when the text panel is visible and a text layer becomes selected: it closes the
     * panel, then opens the input dialog with that layer's text 300 ms later.
     */
    @Override
    public void onItemSelected(StickerItem item, boolean selected) {
        if (panelShown && selected){
            if (textView!=null && textView.getVisibility()==View.VISIBLE){
                if (item instanceof  TextBitmapLayer){
                    closePanel();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openTextInput(((TextBitmapLayer)item).getText());
                        }
                    }, 300);

                }
            }
        }
    }

    @Override
    public void onItemTypeChanged(ItemType type) {
        switch (type) {
            case Type_TieZhi:
                break;
            case Type_Text:
                break;
        }
    }

    @Override
    public void refresh() {
       closePanel();
    }

    /**
     * Shows or fades the progress label for filter messages.
     */
    @Override
    public void setFilterText(String text, boolean visible) {

        if (visible){
            showProgressText(text);
        }else {
            hideProgressText();
       }
    }

    /**
     * A null layout closes the panel. A layout different by reference is stored in the static
     * field and applied; picking the current one again does nothing.
     */
    @Override
    public void onFrameSelected(PuzzleLayout puzzleLayout, int index) {
      if (puzzleLayout==null){
          closePanel();
      }else if (puzzleLayout!=defaultLayout){
          defaultLayout = puzzleLayout;
          puzzleView.setPuzzleLayout(defaultLayout);
      }
    }

    /**
     * Stores the ratio and refits the collage box at once, keeping the current panel state.
     */
    @Override
    public void onRatioSelected(AspectRatio aspectRatio, int index) {
        this.aspectRatio = aspectRatio;
        layoutCollage();
    }
}
