/*
 * Single-photo editing screen that loads one image, from a URI string or from a bitmap handed over
 * in ImageConfig.placeholder, into a one-piece puzzle view. From there the user can switch between
 * original-ratio and fit layouts, pick ratios and frames, and add stickers, text, drawing,
 * backgrounds, effects and filters, then render and share the result. Tool panels are created
 * lazily inside handleViewContainer, and two ConstraintSets move the root layout between a
 * tools-shown and a tools-hidden arrangement, with layoutPuzzle sizing the preview for both.
 * Bitmaps travel to and from other screens through the static ImageConfig.placeholder slot, which
 * each consumer here clears after use. Filters run on a worker thread against an unfiltered copy,
 * and the result replaces the current piece on the UI thread.
 */
package com.zaltevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevan.view.collageadjustview.view.adjustcontainer.FilterDelegate;
import com.zaltevan.view.collageadjustview.view.filterlist.AdjustViewManager;
import com.zaltevan.view.collageview.CollageHandleView;
import com.zaltevan.view.collageview.ComposeBgView;
import com.zaltevan.view.collageview.ComposeStickerView;
import com.zaltevan.view.collageview.ComposeTextView;
import com.zaltevan.view.collageview.DrawToolbarView;
import com.zaltevan.view.collageview.EffectsView;
import com.zaltevan.view.collageview.EffectsSingleView;
import com.zaltevan.view.collageview.LayoutRatioSingleView;
import com.zaltevan.view.collageview.TCollageBottomButtonSingleView;
import com.zaltevan.view.collageview.TextInputView;
import com.zaltevan.view.tiezhiview.ComposeHandleView;
import com.zaltevan.view.tiezhiview.OnTiezhiClickListener;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.PhotoSaver;
import com.norvedex.commonlib.util.StatusBarUtil;
import com.norvedex.commonlib.util.ViewAnimUtil;
import com.raed.drawingview.DrawingView;
import com.xiaopo.flying.puzzle.NormalOriginFitPuzzleView;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzlePiece;
import com.xiaopo.flying.puzzle.PuzzleView;

import app.crash.report.ErrorReporter;
import collage.core.model.CollageItem;
import app.base.res.R;
import editor.overlay.AspectRatio;
import editor.overlay.BackgroundItem;
import editor.overlay.FilterData;
import editor.overlay.FontItem;
import editor.overlay.ImageItem;
import editor.overlay.ItemType;
import editor.overlay.StickerItem;
import editor.overlay.TemplateTags;
import editor.overlay.TextBitmapLayer;
import editor.overlay.TextStyle;
import app.editor.model.TemplateInfo;
import h.f.share.ImageConfig;
import h.f.share.PhotoPicker;
import app.popup.core.InputDialog;
import collage.filterpanel.FilterPanelView;
import app.share.FileShareUtil;
import common.util.screen.ScreenUtil;
import blur.image.core.internal.BlurOptions;
import blur.image.core.internal.BlurUtil;
import ads.banner.BannerAdManager;
import ads.exit.ExitHelper;
import app.ads.interstitial.RandomAdLoader;
import app.filter.config.FilterConfig;
import filters.base.BaseFilterInfo;
import filters.FilterType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Implements one listener interface per tool panel, so every panel, the puzzle view and the
 * sticker overlay report back to this activity, which routes each event to the matching view.
 */
public class CollageComposeSingleNewActitivy extends com.norvedex.commonlib.activity.CurrentActivity implements TCollageBottomButtonSingleView.OnSingleButtonClickListener,
        LayoutRatioSingleView.LayoutSelectListener, EffectsSingleView.SingleEffectListener, ComposeBgView.ComposeBgListener, OnTiezhiClickListener, ComposeTextView.TextEditListener, TextInputView.TextConfirmListener, ComposeHandleView.ComposeHandleListener, DrawToolbarView.DrawToolbarListener, PuzzleView.OnPieceSelectedListener, CollageHandleView.HandleListener, FilterDelegate {
    /**
     * URI string of the picture being edited, taken from saved state or the launch intent; when it
     * is null the image must come from ImageConfig.placeholder instead.
     */
    private String imageUriStrings = null;
    /**
     * Current filter setup. renderFilteredBitmap builds its native config string from it,
     * loadImage may replace it with a pending config, and getActiveEffect hands it to the filter
     * panel.
     */
    private FilterConfig filterConfig = new FilterConfig();

    FrameLayout progressContainer, bannerAdContainer;
    ConstraintLayout rootLayout, showContainer;
    FrameLayout handleViewContainer;
    NormalOriginFitPuzzleView puzzleView;
    LayoutRatioSingleView ratioPanel;
    EffectsSingleView effectsPanel;
    ComposeBgView backgroundPanel;
    ComposeStickerView stickerPanel;
    ComposeTextView textPanel;
    DrawingView drawingView;
    DrawToolbarView drawToolbar;
    FilterPanelView filterPanel;
    TCollageBottomButtonSingleView bottomButtons;
    ComposeHandleView tieZhiView;
    TextView progressText;

    /**
     * showConstraints is the layout while a tool panel is open; hideConstraints starts as an
     * unchanged copy of the inflated layout. setPanelVisibility writes every visibility change
     * into both, so applying either set keeps the current panels.
     */
    private ConstraintSet showConstraints = new ConstraintSet();
    private ConstraintSet hideConstraints = new ConstraintSet();
    /**
     * True between showToolPanel and hideToolbar. It decides what back does and which
     * ConstraintSet layoutPuzzle applies, and it makes openStickers and openTextPanel return
     * without doing anything.
     */
    boolean toolsVisible = false;

    /**
     * Static so launch() can hand a layout to the instance before it exists. onDestroy resets it
     * to null, and onCreate falls back to the first one-piece layout when nothing was set.
     */
    private static PuzzleLayout puzzleLayout = null;
    /**
     * fitMode is only stored and passed back into applyFitMode. originalRatio is the width/height
     * picked in the ratio panel and is used by layoutPuzzle only when useOriginalRatio is false.
     */
    public int fitMode = 0;
    public float originalRatio = 1f;
    /**
     * When true, the preview follows the bitmap's own aspect, touch on the puzzle view is off, and
     * pieces get no padding.
     */
    private boolean useOriginalRatio = true;
    /**
     * Unfiltered image. Filters are always applied to a copy of it, so changing a filter never
     * stacks onto an earlier result.
     */
    private Bitmap sourceBitmap = null;
    public PuzzlePiece selectedPiece = null;
    /**
     * Set while a filter render thread runs; renderFilteredBitmap drops any call made during that
     * time instead of queuing it.
     */
    private boolean isRendering = false;
    /**
     * Lets resumePendingEditor open the sticker panel by default only on the first resume.
     */
    private boolean isFirstLaunch = true;

    /**
     * Shows the exit prompt through ExitHelper; onBackPressed also calls it with a null view once
     * no tool panel is open.
     */
    public void backBtnClicked(View v) {
        ExitHelper.instance.showExit(this);
    }

    /**
     * Hands the unfiltered bitmap to the crop screen through ImageConfig.placeholder and waits for
     * request code 1230, which onActivityResult handles. Does nothing when no piece is current,
     * and overridePendingTransition(0, 0) switches off the screen animation.
     */
    protected void openCrop() {
        if (puzzleView != null && puzzleView.getCurrentPiece() != null) {
            selectedPiece = puzzleView.getCurrentPiece();
            ImageConfig.placeholder = sourceBitmap;
            Intent intent = new Intent(this, ImageCropActivity.class);
            startActivityForResult(intent, 1230);
            this.overridePendingTransition(0, 0);
        }
    }

    protected void openAddPicker(int code) {
    }

    /**
     * Both progress helpers go through setPanelVisibility so the ConstraintSets also record the
     * overlay's state and a later layout switch does not bring back an old visibility.
     */
    protected void hideProgress() {
        setPanelVisibility(progressContainer, View.GONE);
    }

    protected void showProgress() {
        setPanelVisibility(progressContainer, View.VISIBLE);
    }

    private void shareImage(File imageFile) {
        FileShareUtil.share(this, imageFile);
    }

    public void saveShareBtnClicked(View v) {
        saveCollage();
    }

    /**
     * Scales the preview so its larger side reaches the maximum image size: with a 2048 limit and
     * a 1000x800 view, widthScale is 2.048 and heightScale 2.56, so scale 2.048 gives about
     * 2048x1638. The puzzle is rendered first, then the sticker overlay at the same scale, then
     * the drawing layer, so strokes land on top. Any failure is reported and nothing is shared.
     */
    private void saveCollage() {
        int maxImageSize = ImageConfig.getMaxImageSize(this);
        float widthScale = maxImageSize / (float) puzzleView.getWidth();
        float heightScale = maxImageSize / (float) puzzleView.getHeight();
        float scale = Math.min(widthScale, heightScale);
        try {
            Bitmap retBitmap = puzzleView.renderBitmap(scale);
            Canvas canvas = new Canvas(retBitmap);
            if (this.tieZhiView != null) {
                this.tieZhiView.drawTo(canvas, scale);
            }
            if (this.drawingView != null) {
                this.drawingView.drawOn(canvas);
            }

            final File imageFile = PhotoSaver.saveBitmap(this, retBitmap, true, null);
            shareImage(imageFile);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Both sets are cloned from the inflated root, so hideConstraints matches the XML layout. In
     * showConstraints the handle container loses its top link and is pinned to the parent's bottom
     * (0 is ConstraintSet.PARENT_ID), so the panel sits at the bottom, and nav_top's bottom is
     * tied to the parent's top, which moves it above the screen.
     */
    private void setupConstraints() {
        showConstraints.clone(rootLayout);
        hideConstraints.clone(rootLayout);
        showConstraints.clear(R.id.handleviewcontainer, ConstraintSet.TOP);
        showConstraints.connect(R.id.handleviewcontainer, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0);
        showConstraints.clear(R.id.nav_top, ConstraintSet.TOP);
        showConstraints.connect(R.id.nav_top, ConstraintSet.BOTTOM, 0, ConstraintSet.TOP, 0);
    }

    /**
     * Sizes the preview container to fill the free area while keeping the target aspect, and
     * computes a top margin for the hidden and shown layouts. Example at density 3: width 1080
     * gives maxContainerWidth 1080-48 = 1032; height 2200 minus 150 (50dp), 48 padding, 180
     * buttons and 150 ad gives 1672. A 4:3 bitmap (1.333) is wider than 1032/1672 = 0.617, so the
     * size becomes 1032x774 and the hidden-layout top margin is (1672-774)/2 = 449 plus padding.
     */
    private void layoutPuzzle() {
        try {
            ArrayList<PuzzlePiece> allPuzzlePieces = puzzleView.getAllPiece();
            // The first piece's bitmap supplies the original aspect; if there is no piece this
            // throws and the catch below leaves the layout unchanged.
            Bitmap bitmap = allPuzzlePieces.get(0).getBitmap();
            int padding = ScreenUtil.dpToPx(this, 8);
            // Before the first layout pass the view heights are still 0, so each measurement below
            // falls back to a fixed estimate.
            int height = rootLayout.getHeight();
            if (height == 0) {
                height=ScreenUtil.getScreenHeight(this);
            }
            int adHeight = bannerAdContainer.getHeight();
            if (adHeight == 0) {
                // Assumes 50 pixels for a visible banner that has not been measured yet, and no
                // height for a hidden one.
                if (bannerAdContainer.getVisibility() == View.VISIBLE) {
                    adHeight = 50;
                } else {
                    adHeight = 0;
                }
            }
            int buttonheight = bottomButtons.getHeight();
            if (buttonheight == 0) {
                buttonheight = ScreenUtil.dpToPx(this, 60);
            }
            int maxContainerWidth = ScreenUtil.getScreenWidth(this) - padding * 2;
            int maxContainerHeight = height - ScreenUtil.dpToPx(this, 50) - padding * 2 - buttonheight - adHeight;
            float screenRatio = maxContainerWidth / (float) maxContainerHeight;

            // Original mode uses the bitmap's own width/height; otherwise the ratio picked in
            // onRatioSelected is used.
            float dstRatio = useOriginalRatio ? bitmap.getWidth() / (float) bitmap.getHeight() : originalRatio;
            int preferWidth = (int) (maxContainerHeight * dstRatio);
            int newWidth = maxContainerWidth;
            int newHeight = maxContainerHeight;
            // A target wider than the free area is limited by width and its height derived from
            // it; otherwise the height is used in full and the width is height times ratio.
            if (dstRatio > screenRatio) { //wider
                newHeight = (int) (maxContainerWidth / dstRatio);
            } else {//height > screenheight
                newWidth = preferWidth;
            }
            int topMargin = (maxContainerHeight - newHeight) / 2;
            hideConstraints.constrainHeight(R.id.puzzleCollageShowContainer, newHeight);
            hideConstraints.constrainWidth(R.id.puzzleCollageShowContainer, newWidth);
            hideConstraints.setMargin(R.id.puzzleCollageShowContainer, ConstraintSet.TOP, topMargin + padding);

            showConstraints.constrainHeight(R.id.puzzleCollageShowContainer, newHeight);
            showConstraints.constrainWidth(R.id.puzzleCollageShowContainer, newWidth);
            // The shown layout reserves 220dp for the tool panel. The margin is clamped at 0 so a
            // tall preview starts at the top instead of being pushed above it.
            int topMargin2 = (height - ScreenUtil.dpToPx(this, 220) - adHeight - padding * 2 - newHeight) / 2;
            if (topMargin2 < 0)
                topMargin2 = 0;
            showConstraints.setMargin(R.id.puzzleCollageShowContainer, ConstraintSet.TOP, topMargin2 + padding);

            // The container's own params are also set, and the set for the current state is
            // applied, so the new size shows at once rather than on the next panel toggle.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) showContainer.getLayoutParams();
            params.height = newHeight;
            params.width = newWidth;
            if (toolsVisible) {
                showConstraints.applyTo(rootLayout);
                params.topMargin = topMargin2 + padding;
            } else {
                hideConstraints.applyTo(rootLayout);
                params.topMargin = topMargin + padding;
            }
            // set size of show container
            showContainer.requestLayout();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking Glide load that waits on the Future, so it must run off the main thread. The image
     * is scaled with centerInside to fit a maxBitmapSize bound, the disk cache is skipped, and any
     * failure returns null.
     */
    private Bitmap loadBitmap(String uriString, DecodeFormat defaultFormat) {
        int maxBitmapSize = ImageConfig.getMaxImageSize(this);

        RequestOptions requestOptions = new RequestOptions()
                .format(defaultFormat)
                .override(maxBitmapSize).diskCacheStrategy(DiskCacheStrategy.NONE).centerInside();
        Future<Bitmap> futureBitmap = Glide.with(this).asBitmap().load(uriString).apply(requestOptions).submit();
        try {
            return futureBitmap.get();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Re-applies filterConfig to sourceBitmap on a worker thread and swaps the result into the
     * piece that was current when the render began. Only one render runs at a time.
     */
    private void renderFilteredBitmap() {
        if (isRendering) return;
        isRendering = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If no piece is current this throws, the catch below swallows it and the
                    // image stays as it is.
                    final int pieceIndex = puzzleView.getCurrentPiece().getIndex();
                    final String finalConfig = filterConfig.buildConfigWithFace();
                    // Loads the source lazily from the URI when it was never set, for example when
                    // a filter is applied before loadImage finished.
                    if (sourceBitmap == null) {
                        sourceBitmap = loadBitmap(imageUriStrings, DecodeFormat.PREFER_ARGB_8888);
                    }
                    // A mutable copy is needed because the native call writes its result back into
                    // the bitmap it is given, and sourceBitmap must stay unfiltered.
                    final Bitmap filtered = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    CGENativeLibrary.cgeFilterImage_MultipleEffectsWriteBack(filtered, finalConfig, 1.0f);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            puzzleView.replace(filtered, pieceIndex);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Reset outside the try, so a failed render does not block every later one.
                isRendering = false;
            }
        }).start();
    }

    /**
     * Clears the puzzle and shows progress, then resolves the image on a worker thread in this
     * order: the URL, then a consumed ImageConfig.placeholder, else the screen finishes. On the UI
     * thread the bitmap becomes the only piece and the layout is applied: the fit layout when the
     * background panel is showing, otherwise original ratio.
     */
    private void loadImage(String oriUrl) {
        showProgress();
        puzzleView.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (oriUrl != null && oriUrl.length() > 0) {
                    sourceBitmap = loadBitmap(oriUrl, DecodeFormat.PREFER_ARGB_8888);
                } else if (ImageConfig.placeholder != null) {
                    sourceBitmap = ImageConfig.placeholder;
                    // Cleared right away so onActivityResult and later screens do not take it for
                    // a fresh result.
                    ImageConfig.placeholder = null;
                } else {
                    finish();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        puzzleView.addPiece(sourceBitmap);
                        if (backgroundPanel != null && backgroundPanel.getVisibility() == View.VISIBLE) {
                            applyFitMode(false, fitMode);
                        } else {
                            applyFitMode(true, fitMode);
                        }
                        hideProgress();
                        // A pending filter config handed over through ImageConfig.pendingFilterConfig is
                        // consumed once. It is rendered only now because renderFilteredBitmap
                        // needs sourceBitmap to be set.
                        if (ImageConfig.pendingFilterConfig != null) {
                            filterConfig = ImageConfig.pendingFilterConfig;
                            ImageConfig.pendingFilterConfig = null;
                            renderFilteredBitmap();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sets up the screen and defers the image load until the puzzle view is attached. Returns
     * early and finishes when there is neither a URI nor a placeholder bitmap to edit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        long bgnTime = System.currentTimeMillis();

        // Registers this screen as PhotoPicker's current activity; onDestroy resets it to null.
        PhotoPicker.currentActivity = this;
        setContentView(R.layout.activity_collage_compose_single_new);

        try {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.collage_bgcolor));
            StatusBarUtil.setNavigationBarColor(this, getResources().getColor(R.color.collage_bgcolor));
            StatusBarUtil.setDarkIcon(this, getResources().getBoolean(R.bool.collage_darkfont));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // init variables
        if (savedInstanceState != null) {
            // Saved state is checked before the intent, so a recreated screen reloads the same URI
            // that onSaveInstanceState stored.
            imageUriStrings = savedInstanceState.getString("SelectedImageUriStrings");
        } else if (getIntent() != null) {
            imageUriStrings = getIntent().getStringExtra("SelectedImageUriStrings");
        }
        if (imageUriStrings == null && ImageConfig.placeholder == null) {
            finish();
            return;
        }
        // One-piece layouts only; the first is the fallback when launch() passed no layout.
        List<PuzzleLayout> puzzleLayouts = com.xiaopo.flying.puzzle.layout.PuzzleLayouts.getLayouts(1);
        if (puzzleLayout == null)
            puzzleLayout = puzzleLayouts.get(0);
        rootLayout = findViewById(R.id.constraintLayout);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        progressContainer = findViewById(R.id.progressbarcontainer);
        FrameLayout navTop = findViewById(R.id.nav_top);
        showContainer = findViewById(R.id.puzzleCollageShowContainer);
        handleViewContainer = findViewById(R.id.handleviewcontainer);
        puzzleView = findViewById(R.id.puzzlecollageview);
        progressText = findViewById(R.id.showProgressTextView);
        puzzleView.setOnPieceSelectedListener(this);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineColor(Color.BLACK);
        puzzleView.setSelectedLineColor(Color.parseColor("#ff487bf9"));
        puzzleView.setHandleBarColor(Color.parseColor("#ff487bf9"));
        puzzleView.setPiecePaddingDp(2);
        puzzleView.setAnimateDuration(300);
        puzzleView.setPuzzleLayout(puzzleLayout);
        bottomButtons = findViewById(R.id.collagebuttoncontainer);
        bottomButtons.setListener(this);
        setupConstraints();
        // Posted to the puzzle view so the load starts on a later main-loop turn once the view is
        // attached; layoutPuzzle still copes with sizes that are 0.
        puzzleView.post(new Runnable() {
            @Override
            public void run() {
               loadImage(imageUriStrings);
            }
        });
        // When LockManager.isAllLocked reports true the banner area is hidden here and onResume
        // does not show an ad.
        if (LockManager.isAllLocked(this)) {
            setPanelVisibility(bannerAdContainer, View.GONE);
        }
    }

    /**
     * The first back press closes an open tool panel, and only a press with no panel open shows
     * the exit prompt.
     */
    @Override
    public void onBackPressed() {
        if (toolsVisible) {
            hideToolbar();
        } else {
            this.backBtnClicked(null);
        }
    }

    /**
     * Results arrive through ImageConfig.placeholder rather than the Intent, and resultCode is not
     * checked: a non-null placeholder counts as a result. Code 1230 is the crop from openCrop and
     * also redoes the layout, since cropping can change the aspect; codes 1499 and 1599 only
     * replace the piece and re-filter. The placeholder is cleared after use, and code 1734 re-runs
     * resumePendingEditor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1734) {
            resumePendingEditor();
        } else if (requestCode == 1230) {
            if (ImageConfig.placeholder != null && puzzleView.getCurrentPiece() != null) {
                sourceBitmap = ImageConfig.placeholder;
                puzzleView.replace(sourceBitmap, puzzleView.getCurrentPiece().getIndex());
                applyFitMode(useOriginalRatio, fitMode);
                renderFilteredBitmap();
                ImageConfig.placeholder = null;
            }
        } else if (requestCode == 1499) {
            if (ImageConfig.placeholder != null && puzzleView.getCurrentPiece() != null) {
                sourceBitmap = ImageConfig.placeholder;
                puzzleView.replace(sourceBitmap, puzzleView.getCurrentPiece().getIndex());
                renderFilteredBitmap();
                ImageConfig.placeholder = null;
            }
        } else if (requestCode == 1599) {
            if (ImageConfig.placeholder != null && puzzleView.getCurrentPiece() != null) {
                sourceBitmap = ImageConfig.placeholder;
                puzzleView.replace(sourceBitmap, puzzleView.getCurrentPiece().getIndex());
                renderFilteredBitmap();
                ImageConfig.placeholder = null;
            }
        }
    }

    /**
     * resumePendingEditor runs on every resume, so a PhotoPicker.callback left by another screen
     * opens its panel as soon as this screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!LockManager.isAllLocked(this)) {
            BannerAdManager.getInstance().show(this, bannerAdContainer);
        }
        resumePendingEditor();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the screen is recreated.
        outState.putString("SelectedImageUriStrings", imageUriStrings);
    }

    /**
     * Resets the static layout and PhotoPicker.currentActivity so the next launch starts from
     * defaults and no stale screen stays referenced. Cleanup errors are ignored.
     */
    @Override
    protected void onDestroy() {
        RandomAdLoader.tryLoadRandomAd(this);
        super.onDestroy();
        try {
            AdjustViewManager.instance().clearCache();
            if (puzzleView != null) {
                puzzleView.clear();
            }
            puzzleLayout = null;
            PhotoPicker.currentActivity = null;
        } catch (Throwable e) {
        }
    }

    /**
     * The layout travels through the static field, not the Intent, so it must be set before the
     * activity starts; a null layout keeps the previous one. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launch(Context context, PuzzleLayout layout, String uriStrings) {
        Intent intent = new Intent(context, CollageComposeSingleNewActitivy.class);
        intent.putExtra("SelectedImageUriStrings", uriStrings);
        if (layout != null) {
            puzzleLayout = layout;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the panel that matches the type of PhotoPicker.callback: background, filter tab,
     * stickers or text input. A FilterData of any other type opens nothing but still counts as
     * handled. When nothing opened and no panel is showing, the sticker panel opens, but only on
     * the first call, because isFirstLaunch is cleared at the end of every call. Only the FontItem
     * branch clears the callback here.
     */
    private void resumePendingEditor() {
        int panelOpened = 0;
        CollageItem callback = PhotoPicker.callback;
        if (callback instanceof BackgroundItem) {
            openCollageBackground();
            panelOpened=1;
        } else if (callback instanceof FilterData) {
            FilterData filter = (FilterData) callback;
            panelOpened=1;
            if (filter.filterType == FilterType.FILTER_LOOKUP) {
                openFilterPanel(getResources().getString(R.string.filter_new));
            } else if (filter.filterType == FilterType.LightLeak) {
                openFilterPanel(getResources().getString(R.string.LIGHT_LEAK));
            } else if (filter.filterType == FilterType.Grain) {
                openFilterPanel(getResources().getString(R.string.DUST));
            }
        } else if (callback instanceof TemplateTags) {
            panelOpened=1;
            openStickers();
        } else if (callback instanceof FontItem) {
            panelOpened=1;
            hideAllPanels();
            openTextInput();
            PhotoPicker.callback = null;
        }
        if (panelOpened==0 && !this.toolsVisible && isFirstLaunch){
            openStickers();
        }
        isFirstLaunch = false;
    }

    /**
     * Clears the flag first, then restores the hidden layout and animates the change with an
     * AutoTransition.
     */
    private void hideToolbar() {
        toolsVisible = false;
        hideConstraints.applyTo(rootLayout);
        TransitionManager.go(new Scene(rootLayout), new AutoTransition());
    }

    /**
     * Brings the panel container to the front so it is drawn above the preview before the shown
     * layout is applied.
     */
    private void showToolPanel() {
        handleViewContainer.bringToFront();
        showConstraints.applyTo(rootLayout);
        toolsVisible=true;
        TransitionManager.go(new Scene(rootLayout), new AutoTransition());
    }

    /**
     * Each open* method follows the same order: create the panel if needed, hide the others, show
     * this one, set it up, then switch to the shown layout.
     */
    private void openFilterPanel(String title) {
        ensureFilterPanel();
        hideAllPanels();
        setPanelVisibility(filterPanel, View.VISIBLE);
        filterPanel.selectTitleByName(title);
        showToolPanel();
    }

    /**
     * One view serves both lists: true shows aspect ratios, which report to onRatioSelected, and
     * false shows layouts, which report to onFrameSelected.
     */
    private void openRatioPanel(boolean useRatio) {
        ensureRatioPanel();
        hideAllPanels();
        setPanelVisibility(ratioPanel, View.VISIBLE);
        ratioPanel.setIsRatioView(useRatio);
        showToolPanel();
    }

    /**
     * Slider positions are the current dp values divided by the same maxima onEffectValueChanged
     * multiplies by (40 for padding and corners, 30 for the frame), so 20dp of padding shows as
     * 0.5.
     */
    private void openEffects() {
        ensureEffectsPanel();
        hideAllPanels();
        setPanelVisibility(effectsPanel, View.VISIBLE);
        effectsPanel.setSliderValues(puzzleView.getPiecePaddingDp() / 40f, puzzleView.getFrameSizeDp() / 30f, puzzleView.getPieceRadianDp() / 40f);
        showToolPanel();
    }

    /**
     * The drawing surface sits over the photo in showContainer and is brought to the front, so
     * strokes appear above stickers; its toolbar goes into the panel container.
     */
    private void openDrawing() {
        ensureDrawingPanel();
        ensureDrawToolbar();
        hideAllPanels();
        setPanelVisibility(drawingView, View.VISIBLE);
        drawingView.setSelected(true);
        drawingView.bringToFront();
        setPanelVisibility(drawToolbar, View.VISIBLE);
        showToolPanel();
    }

    private void openCollageBackground() {
        ensureBackgroundPanel();
        hideAllPanels();
        setPanelVisibility(backgroundPanel, View.VISIBLE);
        backgroundPanel.loadBgData(true);
        showToolPanel();
    }

    /**
     * Ignored while any tool panel is open, so a default or pending sticker request never replaces
     * a panel the user already has. The sticker overlay is created first so picked stickers have a
     * view to land on.
     */
    private void openStickers() {
        if (toolsVisible) return;
        ensureStickerPanel();
        ensureTieZhiView();
        hideAllPanels();
        setPanelVisibility(stickerPanel, View.VISIBLE);
        stickerPanel.loadItems();
        showToolPanel();
    }

    private void openTextPanel() {
        if (toolsVisible) return;
        ensureTextPanel();
        ensureTieZhiView();
        hideAllPanels();
        setPanelVisibility(textPanel, View.VISIBLE);
        showToolPanel();
    }

    private void showProgressText(String text) {
        progressText.setText(text);
        ViewAnimUtil.fadeIn(progressText);
    }

    private void hideProgressText() {
        ViewAnimUtil.fadeOut(progressText);
    }

    /**
     * Hides only the panels that have been created. The drawing view itself is not hidden, only
     * its toolbar, so strokes stay visible after leaving draw mode.
     */
    private void hideAllPanels() {
        if (effectsPanel != null) {
            setPanelVisibility(effectsPanel, View.GONE);
        }
        if (backgroundPanel != null) {
            setPanelVisibility(backgroundPanel, View.GONE);
        }
        if (ratioPanel != null) {
            setPanelVisibility(ratioPanel, View.GONE);
        }
        if (stickerPanel != null) {
            setPanelVisibility(stickerPanel, View.GONE);
        }
        if (textPanel != null) {
            setPanelVisibility(textPanel, View.GONE);
        }
        if (drawToolbar != null) {
            setPanelVisibility(drawToolbar, View.GONE);
        }
        if (filterPanel != null) {
            setPanelVisibility(filterPanel, View.GONE);
        }
    }

    /**
     * Also records the visibility in both ConstraintSets, because applying a set restores the
     * visibility it holds; without this a later layout switch could show a hidden panel again.
     */
    private void setPanelVisibility(View view, int visibility) {
        view.setVisibility(visibility);
        showConstraints.setVisibility(view.getId(), visibility);
        hideConstraints.setVisibility(view.getId(), visibility);
    }

    /**
     * Each ensure* method builds its panel once, wires this activity as its listener and adds it
     * full-width at its own height to the panel container; later calls reuse it.
     */
    private void ensureBackgroundPanel() {
        if (backgroundPanel == null) {
            backgroundPanel = new ComposeBgView(this);
            backgroundPanel.setListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            handleViewContainer.addView(backgroundPanel, params);
        }
    }

    private void ensureDrawToolbar() {
        if (drawToolbar == null) {
            drawToolbar = new DrawToolbarView(this);
            drawToolbar.setListener(this);
            drawToolbar.refreshState();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            handleViewContainer.addView(drawToolbar, params);
        }
    }

    private void ensureEffectsPanel() {
        if (effectsPanel == null) {
            effectsPanel = new EffectsSingleView(this);
            effectsPanel.setListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            handleViewContainer.addView(effectsPanel, params);
        }
    }

    /**
     * The panel gets sourceBitmap only when it is created, and gets none if the image has not
     * loaded yet.
     */
    private void ensureFilterPanel() {
        if (filterPanel == null) {
            filterPanel = new FilterPanelView(this);
            filterPanel.setListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            handleViewContainer.addView(filterPanel, params);
            if (sourceBitmap != null) {
                filterPanel.setRenderBmp(sourceBitmap);
            }
        }
    }

    /**
     * refreshFrames runs on every open, not only when the panel is created.
     */
    private void ensureRatioPanel() {
        if (ratioPanel == null) {
            ratioPanel = new LayoutRatioSingleView(this);
            ratioPanel.setOnItemClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            handleViewContainer.addView(ratioPanel, params);
        }
        ratioPanel.refreshFrames();
    }

    private void ensureStickerPanel() {
        if (stickerPanel == null) {
            stickerPanel = new ComposeStickerView(this);
            stickerPanel.setTiezhiItemClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            handleViewContainer.addView(stickerPanel, params);
        }
    }

    private boolean ensureTextPanel() {
        if (textPanel == null) {
            textPanel = new ComposeTextView(this);
            textPanel.setListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            handleViewContainer.addView(textPanel, params);
            return true;
        }
        return false;
    }

    /**
     * White brush, brush 0 at size 0.2, with undo and redo enabled. It fills showContainer so
     * strokes line up with the preview and are drawn straight onto the saved canvas.
     */
    private void ensureDrawingPanel() {
        if (drawingView == null) {
            drawingView = new DrawingView(this);
            drawingView.getBrushSettings().setColor(Color.WHITE);
            drawingView.getBrushSettings().setSelectedBrush(0);
            drawingView.getBrushSettings().setSelectedBrushSize(0.2f);
            drawingView.setUndoAndRedoEnable(true);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            showContainer.addView(drawingView, params);
        }
    }

    /**
     * Overlay holding stickers and text layers. It fills showContainer, the same area saveCollage
     * scales with drawTo, and returns true only when it was just created.
     */
    private boolean ensureTieZhiView() {
        if (tieZhiView == null) {
            tieZhiView = new ComposeHandleView(this);
            tieZhiView.setComposeHandleLisener(this);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            showContainer.addView(tieZhiView, params);
            return true;
        }
        return false;
    }

    /**
     * Stores the mode, resizes the container, then configures the puzzle: original mode means
     * touch off, a fresh one-piece layout and no padding; fit mode means touch on, the stored
     * puzzleLayout and 6dp padding. Corner radius and frame size are reset to 0 in both modes, so
     * the effect sliders start from zero after every switch.
     */
    private void applyFitMode(boolean useOriginalRatio, int fitMode) {
        this.fitMode = fitMode;
        this.useOriginalRatio = useOriginalRatio;
        layoutPuzzle();
        puzzleView.setTouchEnable(!useOriginalRatio);
        if (useOriginalRatio) {
            puzzleView.setPuzzleLayout(com.xiaopo.flying.puzzle.layout.PuzzleLayouts.getLayouts(1).get(0));
        } else {
            puzzleView.setPuzzleLayout(puzzleLayout);
        }
        puzzleView.setPiecePaddingDp(useOriginalRatio ? 0 : 6);
        puzzleView.setPieceRadian(0f);
        puzzleView.setFrameSizeDp(0);
        bottomButtons.setIsOriginView(useOriginalRatio);
    }

    /**
     * The existing text layer is read now, but adding placeholder text is posted to the main
     * looper. That way it runs after openTextPanel below has created textPanel, which
     * setTextContent needs in order to do anything.
     */
    private void openTextInput() {
        ensureTieZhiView();
        final TextBitmapLayer textLayer = tieZhiView.getNormalTiezhiTextInfo();
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (textLayer == null) {
                    setTextContent("TAP TO INPUT");
                }
            }
        });
        openTextPanel();
    }

    /**
     * Does nothing until the text panel exists. Otherwise it passes a fresh TextBitmapLayer to the
     * overlay and syncs the panel's font and style controls with that layer.
     */
    private void setTextContent(String text) {
        if (textPanel != null) {
            TextBitmapLayer textLayer = new TextBitmapLayer();
            textLayer.setText(text);
            tieZhiView.addTextLayer(textLayer, true);
            textPanel.setFontInfo(textLayer.getTypeface());
            textPanel.setLabelInfo(textLayer.getStyle());
        }
    }

    // finish
    @Override
    public void onDeleteRequested() {
        if (tieZhiView != null) {
            tieZhiView.clearSelection();
        }
        hideToolbar();
    }

    /**
     * Matches the tapped label case-insensitively against localized strings in a fixed order, and
     * the first match wins. Fit selects fit mode and Original selects original ratio. Mosaic and
     * draw2 only stage sourceBitmap in ImageConfig.placeholder; blur_new stages it and starts the
     * focus screen with code 1599, whose result onActivityResult handles.
     */
    @Override
    public void onTextClicked(String title) {
        hideAllPanels();
        if (title.equalsIgnoreCase(getResources().getString(R.string.fit))) {
            applyFitMode(false, fitMode);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.original))) {
            applyFitMode(true, fitMode);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.ratio))) {
            openRatioPanel(true);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.layout))) {
            openRatioPanel(false);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.collage_bg))) {
            openCollageBackground();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.sticker))) {
            openStickers();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.text))) {
            openTextInput();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.filter_new))) {
            openFilterPanel(title);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.draw))) {
            openDrawing();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.effect))) {
            openEffects();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.add))) {
            this.openAddPicker(1299);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.crop))) {
            this.openCrop();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.edit_new))) {
            openFilterPanel(title);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.Mosaic))) {
            ImageConfig.placeholder = sourceBitmap;
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.draw2))) {
            ImageConfig.placeholder = sourceBitmap;
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.blur_new))) {
            ImageConfig.placeholder = sourceBitmap;
            com.norvedex.kunicam.activity.AutobgCircleFocusActionActivity.start(this, 1599);
        }
    }

    /**
     * The slider's 0..1 value is scaled to dp and truncated: corners and spacing by 40, edge by
     * 30, so 0.33 for corners gives 13dp. Effect_None closes the panel.
     */
    @Override
    public void onEffectValueChanged(float value, EffectsView.EffectType effectType) {
        if (effectType == EffectsView.EffectType.Effect_None) {
            hideToolbar();
        } else if (effectType == EffectsView.EffectType.Effect_Corner) {
            puzzleView.setPieceRadianDp((int) (value * 40));
        } else if (effectType == EffectsView.EffectType.Effect_Edge) {
            puzzleView.setFrameSizeDp((int) (value * 30));
        } else if (effectType == EffectsView.EffectType.Effect_Space) {
            puzzleView.setPiecePaddingDp((int) (value * 40));
        }
    }

    /**
     * A null item closes the panel, and an item with its own bitmap becomes the background.
     * Otherwise the background is made from the selected piece, or the first piece, shrunk to
     * 150x150 without keeping its aspect and blurred with radius 40 on a worker thread, then set
     * on the UI thread.
     */
    @Override
    public void onItemSelected(final ImageItem selectedBgItem) {
        if (selectedBgItem == null) {
            hideToolbar();
        } else {
            Bitmap bgbitmap = selectedBgItem.loadBitmap();
            if (bgbitmap != null) {
                puzzleView.setBackgroundBitmap(bgbitmap, selectedBgItem.enabled);
            } else {
                PuzzlePiece piece = puzzleView.getHandlingPiece();
                if (piece == null && puzzleView.getAllPiece().size() > 0) {
                    piece = puzzleView.getAllPiece().get(0);
                }
                if (piece != null) {
                    final Bitmap pieceBitmap = piece.getBitmap();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final Bitmap scaled = Bitmap.createScaledBitmap(pieceBitmap, 150, 150, false);
                                BlurOptions options = new BlurOptions();
                                options.radius = 40;
                                options.width = scaled.getWidth();
                                options.height = scaled.getHeight();
                                final Bitmap blurred = BlurUtil.blur(CollageComposeSingleNewActitivy.this, scaled, options);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        puzzleView.setBackgroundBitmap(blurred, false);
                                    }
                                });
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Only the start of preview mode triggers a render; ending it does nothing.
     */
    @Override
    public void setPreviewMode(boolean start) {
        if (start) {
            renderFilteredBitmap();
        }
    }

    @Override
    public void onItemTypeChanged(ItemType type) {
        switch (type) {
            case Type_TieZhi: {
                break;
            }
            case Type_Text: {
                break;
            }
        }
    }

    /**
     * Reacts only while a panel is open: selecting a text layer while the text panel is showing
     * closes the panel and opens the edit dialog with that layer's text 300 ms later.
     */
    @Override
    public void onItemSelected(final StickerItem item, boolean selected) {
        if (!toolsVisible) {
            return;
        }
        if (selected) {
            if (textPanel != null && textPanel.getVisibility() == View.VISIBLE && item instanceof TextBitmapLayer) {
                hideToolbar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTextDialog(((TextBitmapLayer) item).getText());
                    }
                }, 300);
            }
        }
    }

    @Override
    public void setFilterText(String text, boolean show) {
        if (show) {
            showProgressText(text);
        } else {
            hideProgressText();
        }
    }

    /**
     * A null template means deselect and close the panel. Clicks are ignored until the sticker
     * overlay exists.
     */
    @Override
    public void onTiezhiClick(TemplateInfo item, int position) {
        if (tieZhiView != null) {
            if (item == null) {
                tieZhiView.clearSelection();
                hideToolbar();
            } else {
                tieZhiView.applyTemplate(item);
            }
        }
    }

    /**
     * The text panel is only shown through openTextPanel, which creates tieZhiView first, so these
     * text callbacks always find it set.
     */
    @Override
    public void onLabelChanged(TextStyle textStyle) {
        tieZhiView.updateStyle(textStyle);
    }

    @Override
    public void onFontChanged(FontItem item) {
        tieZhiView.applyFont(item);
    }

    @Override
    public void onTextChanged(String text) {
        setTextContent(text);
    }

    @Override
    public void onDownClicked() {
        hideToolbar();
    }

    // keyboard show, hide
    @Override
    public void onTextEditFinished(String initText) {
        // Only acts when a text layer is selected: it closes the panel and opens the edit dialog
        // with that layer's text after 400 ms.
        final TextBitmapLayer tbl = tieZhiView.getSelectedTextLayer();
        if (tbl != null) {
            hideToolbar();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTextDialog(tbl.getText());
                }
            }, 400);
        }
    }

    /**
     * Builds an input view prefilled with text and reporting to onTextConfirmed, then shows it.
     */
    public void showTextDialog(String text) {
        TextInputView textInputView = new TextInputView(this);
        textInputView.setCurrentText(text);
        textInputView.setListener(this);
        InputDialog.Builder builder = new InputDialog.Builder(this);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setDimEnabled(false);
        builder.setContentView(textInputView);
        textInputView.show();
    }

    // ok
    @Override
    public void onTextConfirmed(String content) {
        // Empty input is ignored, so the dialog cannot blank an existing layer's text.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextBitmapLayer tbl = tieZhiView.getSelectedTextLayer();
        if (tbl != null) {
            // Writes the new text into the layer's existing style object and pushes it back
            // through updateStyle. The text panel reopens after 500 ms; this works because the
            // dialog path closed the panel first, and openTextPanel returns early while a panel is
            // open.
            TextStyle oldStyle = tbl.getStyle();
            oldStyle.text = content;
            tieZhiView.updateStyle(oldStyle);
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openTextPanel();
                }
            }, 500);
        }
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int index) {
        // Acts as a toggle: selecting a new piece stores it, while selecting the stored piece
        // again or passing null clears it.
        if (piece != null && selectedPiece != piece) {
            selectedPiece = piece;
        } else {
            selectedPiece = null;
        }
    }

    /**
     * Deselects the drawing surface, if there is one, and closes the panel.
     */
    @Override
    public void refresh() {
        if (this.drawingView != null) this.drawingView.setSelected(false);
        this.hideToolbar();
    }

    @Override
    public FilterConfig getActiveEffect() {
        return filterConfig;
    }

    @Override
    public ArrayList<FilterConfig> getEffectList() {
        return null;
    }

    @Override
    public Object getFilterTarget() {
        return null;
    }

    @Override
    public DrawingView getDrawingCanvas() {
        return this.drawingView;
    }

    @Override
    public PuzzleView getCollageConfig() {
        return this.puzzleView;
    }

    @Override
    public void setFilterCallback(BaseFilterInfo item) {
    }

    @Override
    public void onRatioSelected(AspectRatio ratio, int index) {
        // Stored as width/height, so 16:9 gives 1.777. layoutPuzzle uses it only in fit mode.
        originalRatio = ratio.width / (float) ratio.height;
        layoutPuzzle();
    }

    @Override
    public void onFrameSelected(PuzzleLayout layout, int position) {
        // A null layout closes the panel, and picking the current layout again is ignored. A new
        // layout is kept in the static field so applyFitMode reuses it in fit mode.
        if (layout == null) {
            this.hideToolbar();
        } else {
            if (layout == puzzleLayout) return;
            puzzleLayout = layout;
            this.puzzleView.setPuzzleLayout(puzzleLayout);
        }
    }
}
