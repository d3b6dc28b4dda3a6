/*
 * Lets the user blur a picture around a circular or linear focus area, then return or save the
 * result. onCreate takes the bitmap from ImageConfig.placeholder. After the first layout pass it
 * sizes the image container, adds a FocusImageView, and starts a BlurRunnable thread that blurs a
 * downscaled copy and feeds it to both filters. BlurDoneRunnable then reselects the active filter
 * on the UI thread. Drags on the FocusView come back through the listener methods, and two
 * ConstraintSets animate between the default layout and a focused one.
 */
package com.norvedex.kunicam.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import ads.banner.BannerAdManager;

import com.autoblur.neon.emoji.background.changer.R;
import com.zaltevan.view.collageview.TCollageBottomButtonSingleView;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.PhotoSaver;
import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;

import gpu.focus.FocusImageView;
import gpu.focus.FocusView;
import gpu.focus.filter.BlurFilter;
import gpu.focus.filter.CircleBlurFilter;
import gpu.focus.filter.LinearBlurFilter;
import gpu.focus.render.BitmapCaptureCallback;
import gpu.focus.view.ScaleType;

import app.crash.report.ErrorReporter;
import common.util.screen.ScreenUtil;
import h.f.share.ImageConfig;


import java.io.File;

public class AutobgCircleFocusActionActivity extends CurrentActivity implements FocusView.OnImageFocusListener {
    /**
     * Starts the screen for a result, with the picture already in ImageConfig.placeholder: Done
     * hands the focused picture back there, Close cancels.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AutobgCircleFocusActionActivity.class), requestCode);
    }

    private FrameLayout bannerContainer;
    NormalTwoLineSeekBar blurSeekBar;
    TCollageBottomButtonSingleView bottomButton;
    private ConstraintLayout rootLayout;
    private FrameLayout imageContainer;
    /**
     * The picture being edited. It is set once in onCreate and never replaced, which lets
     * BlurRunnable scale it only once.
     */
    Bitmap sourceBitmap;
    Bitmap blurredBitmap;
    /**
     * Both filters get the same blurred bitmap from each blur run; only one is set on filterView
     * at a time.
     */
    CircleBlurFilter circleFilter = new CircleBlurFilter();//circle
    LinearBlurFilter linearFilter = new LinearBlurFilter();// linear
    private FocusImageView filterView;
    FocusView focusView;
    ImageView circleButton;
    private View linearButton;
    /**
     * Remembers the chosen mode so onResume and BlurDoneRunnable can reapply circle or linear
     * focus. It is compared by identity with circleButton.
     */
    View selectedButton;
    /**
     * Two layouts cloned from the root in applyConstraints: the default one, and a focused one
     * with the top bar moved above the parent top. layoutImage writes the image size and margin
     * into both.
     */
    private ConstraintSet focusedConstraints = new ConstraintSet();
    private ConstraintSet defaultConstraints = new ConstraintSet();
    /**
     * Tells layoutImage which of the two sets to apply, so a relayout does not undo the focused
     * state.
     */
    boolean isFocusApplied = false;

    /**
     * Close path: switches back to the default constraints and animates that change. The result is
     * set to RESULT_CANCELED and the activity finished only in onTransitionEnd, after the
     * animation; overridePendingTransition(0, 0) then drops the window animation.
     */
    private void finishWithAnimation() {
        isFocusApplied = false;
        defaultConstraints.applyTo(rootLayout);

        Transition transition = new AutoTransition();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        TransitionManager.go(new Scene(rootLayout), transition);
    }

    /**
     * Must run after setContentView and before layoutImage. Both sets start as copies of the
     * inflated layout, and layoutImage then adds the image container's size and margins to them.
     */
    private void applyConstraints() {
        defaultConstraints.clone(rootLayout);
        focusedConstraints.clone(rootLayout);

        // focused set: bottom bar anchored to the parent bottom, top bar moved above the parent top
        focusedConstraints.clear(R.id.bottomcontainer, ConstraintSet.TOP);
        focusedConstraints.connect(R.id.bottomcontainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

        focusedConstraints.clear(R.id.nav_top, ConstraintSet.TOP);
        focusedConstraints.connect(R.id.nav_top, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor_action_focus);

        bannerContainer = findViewById(R.id.bannerAdContainer);
        blurSeekBar = findViewById(R.id.blurseekbar);
        blurSeekBar.setValueRange(0, 15, 0, 1);
        blurSeekBar.setValue(2);

        bottomButton = findViewById(R.id.collagebuttoncontainer);
        rootLayout = findViewById(R.id.constraintLayout);
        imageContainer = findViewById(R.id.imagehandlecontainer);
        circleButton = findViewById(R.id.circlebutton);
        linearButton = findViewById(R.id.linearbutton);

        circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCircleFocus();
                selectedButton = circleButton;
            }
        });
        linearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLinearFocus();
                selectedButton = linearButton;
            }
        });

        findViewById(R.id.filterclosebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        findViewById(R.id.filterconpletebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done renders the current filtered image into a bitmap. The result is moved onto
                // the UI thread before it touches results, finish or Toasts.
                filterView.capture(new BitmapCaptureCallback() {
                    @Override
                    public void onCaptured(final Bitmap bitmap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Started for a result (the single editor's focus tool): the
                                // picture goes back through the placeholder, unsaved.
                                if (getCallingActivity() != null) {
                                    ImageConfig.placeholder = bitmap;
                                    setResult(RESULT_OK);
                                    finish();
                                    return;
                                }
                                // When started normally, the picture is saved in the background.
                                // The save callback is posted to the UI thread again before it
                                // shows a toast or opens PhotoShareActivity with the saved file.
                                PhotoSaver.saveBitmapAsync(AutobgCircleFocusActionActivity.this, bitmap, true, null, new PhotoSaver.SaveCallback() {
                                    @Override
                                    public void onSaved(final boolean success, final String filePath) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A failed save has no file to share.
                                                if (!success) {
                                                    Toast.makeText(AutobgCircleFocusActionActivity.this, R.string.save_failed_new, Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                PhotoShareActivity.launch(AutobgCircleFocusActionActivity.this, new File(filePath));
                                                onImageSaved();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        selectedButton = circleButton;

        // The FocusView is added first and fills the container. The FocusImageView added later
        // would cover it, which is why updateImageView brings the FocusView back to the front.
        focusView = new FocusView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        focusView.setLayoutParams(params);
        focusView.setOnImageFocusListener(this);
        imageContainer.addView(focusView);

        // The bitmap is taken from the shared placeholder and the placeholder is cleared. With no
        // bitmap the activity finishes at once; because finish() is called inside onCreate,
        // onResume never runs for it.
        sourceBitmap = ImageConfig.placeholder;
        if (sourceBitmap == null) {
            finish();
            return;
        }
        ImageConfig.placeholder = null;

        // When LockManager.isAllLocked is true the banner container is hidden, and layoutImage
        // then counts no banner height.
        if (LockManager.isAllLocked(this)) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            BannerAdManager.getInstance().show(AutobgCircleFocusActionActivity.this, bannerContainer);
        }
        applyConstraints();

        // Posted so it runs after the first layout pass, when the views have real sizes. The order
        // matters: the container is sized first, and the image view exists before the blur starts.
        // The blur runs with applyFocus true, so it places the focus shapes when it ends.
        imageContainer.post(new Runnable() {
            @Override
            public void run() {
                layoutImage();
                updateImageView();
                startBlurTask(true);
                showFocusedLayout();

            }
        });

        // Each change starts a fresh blur with applyFocus false, so the focus shapes the user
        // placed stay put and only the blur strength changes.
        blurSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(float curValue, float persent) {
                startBlurTask(false);


            }

            @Override
            public void onSeekStarted() {

            }

            @Override
            public void onSeekStopped(float curValue, float persent) {

            }
        });


    }

    /**
     * Creates the FocusImageView only on the first call, then resets its processor and sets the
     * source image. focusView is brought to the front in every case, so it stays drawn above the
     * image and gets touches first.
     */
    private void updateImageView() {
        if (sourceBitmap != null) {
            if (filterView == null) {
                filterView = new FocusImageView(this);
                filterView.setScaleType(ScaleType.CENTER_CROP);
                imageContainer.addView(filterView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            filterView.getImageProcessor().reset();
            filterView.setImage(sourceBitmap);
        }
        focusView.bringToFront();
    }

    public void startBlurTask(boolean applyFocus) {
        new Thread(new BlurRunnable(this, applyFocus)).start();
    }


    /**
     * Can arrive before filterView exists, hence the null check. The filter still keeps the new
     * position and size for its first render.
     */
    @Override
    public void onCircleFocusMoved(float[] center, float radius) {
        // The filters take view coordinates (origin top), as FocusView reports them.
        circleFilter.setFocusPosition(new float[]{center[0], center[1]});
        circleFilter.setFocusSize(radius);
        if (filterView != null) {
            filterView.requestRender();
        }

    }

    @Override
    public void onLinearFocusMoved(float[] start, float length) {
        linearFilter.setFocusPosition(start);
        linearFilter.setFocusSize(length);
        if (filterView != null) {
            filterView.requestRender();
        }
    }

    /**
     * Places both focus shapes for the current container size and copies them into the filters.
     * The circle array gives x, y and radius; the linear array gives three position values and a
     * length. Both filters get a 60 dp fade and are not inverted. filterView must already exist,
     * which holds because the layout post creates it before starting the blur.
     */
    final void updateFocusFilters() {
        focusView.initCircle(imageContainer.getWidth(), imageContainer.getHeight());
        float[] circleRect = focusView.getCircle();
        circleFilter.setInverted(false);
        circleFilter.setFadeWidth(ScreenUtil.dpToPx(AutobgCircleFocusActionActivity.this, 60));
        circleFilter.setFocusPosition(new float[]{circleRect[0], circleRect[1]});
        circleFilter.setFocusSize(circleRect[2]);
        float[] linearRect = focusView.initLinear(imageContainer.getWidth(), imageContainer.getHeight());
        linearFilter.setInverted(false);
        linearFilter.setFadeWidth(ScreenUtil.dpToPx(this, 60));
        linearFilter.setFocusPosition(new float[]{linearRect[0], linearRect[1], linearRect[2]});
        linearFilter.setFocusSize(linearRect[3]);
        filterView.requestRender();
    }

    /**
     * Returns false and changes nothing while filterView is still null, as on the first onResume.
     * The select methods ignore the result and rely on BlurDoneRunnable to apply the filter later.
     */
    public boolean applyFilter(BlurFilter filter) {
        if (filterView != null) {
            filterView.setFilter(filter);
            filterView.requestRender();
            return true;
        }
        return false;
    }

    /**
     * Focus type 0 goes with the circle and 1 with the line. Each filter is initialized only on
     * first use and then set on filterView.
     */
    public void selectCircleFocus() {
        updateButtonSelection(false);
        focusView.setFocusType(0);
        focusView.setDisplayFocus(true);
        if (circleFilter != null) {
            if (!circleFilter.isInitialized()) {
                circleFilter.init();
            }
            applyFilter(circleFilter);
        }
    }

    public void selectLinearFocus() {
        updateButtonSelection(true);
        focusView.setFocusType(1);
        focusView.setDisplayFocus(true);
        if (linearFilter != null) {
            if (!linearFilter.isInitialized()) {
                linearFilter.init();
            }
            applyFilter(linearFilter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectedButton == circleButton) {
            selectCircleFocus();
        } else {
            selectLinearFocus();
        }
    }

    private void updateButtonSelection(boolean isLinear) {
        if (isLinear) {
            circleButton.setSelected(false);
            linearButton.setSelected(true);
        } else {
            circleButton.setSelected(true);
            linearButton.setSelected(false);
        }
    }


    /**
     * Fits the picture into the free height and the screen width minus 16 dp, keeping its aspect
     * ratio. Example at density 1: root 800, banner 50, button 60, toolbar 50 and margins 16 leave
     * 624; a 400-wide screen gives 384. A 1000×500 picture (ratio 2 > 384/624) becomes 384×192
     * with top margin (624−192)/2 = 216. A 500×1000 picture becomes 312×624.
     */
    private void layoutImage() {
        try {
            int imageMargin = ScreenUtil.dpToPx(this, 8);
            int rootHeight = rootLayout.getHeight();
            // A zero height means the view is not measured yet, so a fallback value is used for
            // the root, the banner and the bottom button.
            if (rootHeight == 0) {
                rootHeight = ScreenUtil.getScreenHeight(this);
            }

            int bannerHeight = bannerContainer.getHeight();
            if (bannerHeight == 0) {
                if (bannerContainer.getVisibility() == View.VISIBLE) {
                    bannerHeight = 50;
                } else {
                    bannerHeight = 0;
                }
            }

            int imageHeight;
            int imageWidth;
            int collageButtonHeight = bottomButton.getHeight();
            if (collageButtonHeight == 0) {
                collageButtonHeight = ScreenUtil.dpToPx(this, 60);
            }

            int toolbarHeight = ScreenUtil.dpToPx(this, 50);

            imageHeight = rootHeight - toolbarHeight - imageMargin * 2 - collageButtonHeight - bannerHeight;

            float widthSpace = ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(this, 16);
            float heightSpace = imageHeight;
            float wh = (float) sourceBitmap.getWidth() / (sourceBitmap.getHeight());
            if (wh > widthSpace / heightSpace) {
                imageWidth = (int) widthSpace;
                imageHeight = (int) (widthSpace / wh);
            } else {
                imageWidth = (int) (heightSpace * wh);
            }


            defaultConstraints.constrainHeight(R.id.imagehandlecontainer, imageHeight);
            defaultConstraints.constrainWidth(R.id.imagehandlecontainer, imageWidth);
            int topMargin = ((int) heightSpace - imageHeight) / 2;
            defaultConstraints.setMargin(R.id.imagehandlecontainer, ConstraintSet.TOP, topMargin);


            focusedConstraints.constrainHeight(R.id.imagehandlecontainer, imageHeight);
            focusedConstraints.constrainWidth(R.id.imagehandlecontainer, imageWidth);

            // The focused layout centres the image in the screen height minus a reserved 150 dp,
            // plus 50 dp when the banner shows, plus 16 dp. In the example above with a banner,
            // (800 − 216 − 192) / 2 = 196; a negative result is clamped to 0.
            int screenHeight = ScreenUtil.getScreenHeight(this);
            int reservedHeightDp = 150;

            if (bannerContainer.getVisibility() == View.VISIBLE) {
                reservedHeightDp += 50;
            }

            int bottomButtonHeigth = 0;
            int focusTopMargin = (screenHeight - ScreenUtil.dpToPx(this, 16 + bottomButtonHeigth + reservedHeightDp) - imageHeight) / 2;
            if (focusTopMargin < 0) {
                focusTopMargin = 0;
            }
            focusedConstraints.setMargin(R.id.imagehandlecontainer, ConstraintSet.TOP, focusTopMargin);


            if (isFocusApplied) {
                focusedConstraints.applyTo(rootLayout);
            } else {
                defaultConstraints.applyTo(rootLayout);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageContainer.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
            imageContainer.requestLayout();

        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The downscaled copy that BlurRunnable creates on its first run and reuses on later ones.
     */
    Bitmap scaledBitmap = null;

    /**
     * Switches to the focused layout 400 ms later with an animated transition, and sets
     * isFocusApplied so later relayouts keep it. The Handler is created on the UI thread, where
     * the posted runnable that calls this runs.
     */
    private void showFocusedLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                focusedConstraints.applyTo(rootLayout);
                isFocusApplied = true;

                Transition transition = new AutoTransition();
                TransitionManager.go(new Scene(rootLayout), transition);
            }
        }, 400);
    }


}
