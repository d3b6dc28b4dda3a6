/*
 * Shows a saved image and lets the user share it. launch passes the file as a file URI string
 * extra. onCreate shows a blurred preview, converts that extra into a Uri other apps can open, and
 * schedules a delayed runnable that plays the entrance animations and reveals the upgrade and ad
 * controls. Share choices arrive in onShareSelected from the scroll view callback and are routed
 * by key to SocialShare, with a progress dialog kept open until each callback fires. The back key
 * and the cancel and home buttons set flags that finishOrGoHome reads to either finish or return
 * to MainActivity.
 */
package com.norvedex.kunicam.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.autoblur.neon.emoji.background.changer.R;
import com.zaltevan.view.ShareHorizentalScrollView;
import com.zaltevan.view.collageadjustview.view.state.AdjustStateManager;
import com.norvedex.commonlib.util.BitmapUtil;
import com.norvedex.commonlib.util.LockManager;

import app.ads.interstitial.RandomAdLoader;
import ads.nativead.manager.NativeAdManager;

import h.f.share.ImageConfig;
import h.f.share.SocialShare;

import helper.app.common.AppUtils;

import java.io.File;
import java.net.URI;

public class PhotoShareActivity extends BaseAlbumActivity implements ShareHorizentalScrollView.ShareCallback {
    private FrameLayout cancelButton;
    private FrameLayout homeButton;
    /**
     * Set by the back key or the cancel button. finishOrGoHome checks it before nextRequested, so
     * exit wins when both are set, and neither flag is ever cleared.
     */
    private boolean exitRequested = false;
    private boolean nextRequested = false;
    private boolean buttonsEnabled = true;

    // UI references
    private ImageView coverView;
    private ImageView okIcon;
    private ImageView okEndView;
    private ImageView previewView;
    private TextView shareFromText;
    private FrameLayout tipsLayout;

    private ImageView sharePreviewView;

    /**
     * Created by showProgressDialog and nulled after a dismiss, so the next share builds a fresh
     * dialog.
     */
    ProgressDialog progressDialog;

    private FrameLayout shareButtonsLayout;
    ShareHorizentalScrollView shareScrollView;

    /**
     * Set in loadShareImage; stays null when the intent carries no image extra.
     */
    private Uri shareImageUri;

    /**
     * Taken from the optional share_tag extra, only when it is non-empty, and passed to every
     * SocialShare call that accepts a tag.
     */
    private String shareTag;

    /**
     * Static, so it persists across instances for the life of the process.
     */
    static int launchCount = 0;

    private CardView proButton;
    private CardView adButton;
    private FrameLayout adContainer;
    private LinearLayout recyclerContainer;

    /**
     * Does nothing once the activity is finishing; otherwise it dismisses a showing dialog and
     * drops the reference. Exceptions from dismiss are swallowed and leave the field set.
     */
    private void dismissProgressDialog() {
        if (isFinishing()) {
            return;
        }
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns the file URI string extra back into a File and builds the Uri that share targets
     * receive.
     */
    private void loadShareImage() {
        if (getIntent() != null) {
            String tag = getIntent().getStringExtra("share_tag");
            if (tag != null && tag.length() > 0) {
                shareTag = tag;
            }
        }
        Intent intent = getIntent();
        if (intent.getStringExtra("PhotoShareActivity_ToShareImageUri") != null) {
            String imageString = intent.getStringExtra("PhotoShareActivity_ToShareImageUri");
            try {
                // Spaces are encoded as %20 first because java.net.URI rejects a raw space. A
                // syntax error, or a URI that is not an absolute file URI, lands in the catch
                // below.
                File sharedImageFile = new File(new URI(imageString.replace(" ", "%20")));
                sharedImageFile.getPath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareImageUri = FileProvider.getUriForFile(this, "com.autoblur.neon.emoji.background.changer.provider", sharedImageFile);
                } else {
                    shareImageUri = Uri.fromFile(sharedImageFile);
                }
                // Reached only after a Uri exists, so the share buttons replace the tips panel
                // only on success; onCreate must look up both layouts before calling this method.
                shareButtonsLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);
                // save the image string
                SharedPreferences sp = getSharedPreferences("savephotoImageString", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("imageString", imageString);
                editor.commit();
            } catch (Exception e) {
                // Any failure ends the screen rather than leaving share buttons without a Uri.
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Cancel button handler: marks an exit request and lets finishOrGoHome finish only this
     * screen.
     */
    public void backBtnClicked(View actionButton) {
        if (!buttonsEnabled) {
            return;
        }
        exitRequested = true;
        finishOrGoHome();
    }

    /**
     * Home button handler: marks a request to return to MainActivity and delegates to
     * finishOrGoHome.
     */
    public void nextBtnClicked(View actionButton) {
        if (!buttonsEnabled) {
            return;
        }
        nextRequested = true;
        finishOrGoHome();
    }

    /**
     * Reads the two flags in order. Exit finishes this activity alone; next clears shared editing
     * state and returns to MainActivity; with neither set, nothing happens. System.gc is only a
     * hint to the runtime.
     */
    private void finishOrGoHome() {
        if (exitRequested) {
            try {
                // Invoke garbage collection
                System.gc();
                finish();
            } catch (ActivityNotFoundException e) {
                Log.e("PhotoShare", e.getMessage());
            }
        } else if (nextRequested) {
            try {
                // Invoke garbage collection
                System.gc();
                // Resets the adjust state singleton and drops the static placeholder held by
                // ImageConfig before leaving.
                AdjustStateManager.getInstance().reset();

                ImageConfig.placeholder = null;
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in
                // the task rather than stacking another copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                PhotoShareActivity.this.finish();
            } catch (ActivityNotFoundException e) {
                Log.e("PhotoShare", e.getMessage());
            }
        }
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_photo_share);
        this.cancelButton = findViewById(R.id.btn_cancel);
        this.homeButton = findViewById(R.id.btn_home);

        tipsLayout = findViewById(R.id.ly_tips);

        ImageView progressImageView = findViewById(R.id.gifticonview);
        // The layout's gifticonview must hold an AnimationDrawable, or this cast throws.
        AnimationDrawable frameAnimation = (AnimationDrawable) progressImageView.getDrawable();
        frameAnimation.start();

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                backBtnClicked(v);
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                nextBtnClicked(v);
            }
        });

        sharePreviewView = findViewById(R.id.share_preview_start);

        previewView = findViewById(R.id.iv_preview);
        okEndView = findViewById(R.id.iv_ok_end);
        coverView = findViewById(R.id.cover_view);
        okIcon = findViewById(R.id.ok_icon);
        shareFromText = findViewById(R.id.tv_share_from_PicLayout);

        // Reads the same extra that loadShareImage converts; when loading fails, the blurred
        // background is left empty.
        Bitmap bmp = BitmapUtil.loadBitmap(getIntent().getStringExtra("PhotoShareActivity_ToShareImageUri"), this);
        if (null != bmp) {
            bmp = BitmapUtil.blurBitmap(bmp, 30);
            sharePreviewView.setImageBitmap(bmp);
        }

        // The preview starts transparent and fades in through the type 2 transition, while the
        // cover view and ok icon start visible over it.
        sharePreviewView.setAlpha(0f);
        coverView.setVisibility(View.VISIBLE);
        okIcon.setVisibility(View.VISIBLE);

        // After 1200 ms, the cover fades out, the preview and ok icon move and scale onto their
        // end views, and the share panel animates in. The runnable also reads shareScrollView and
        // recyclerContainer, which are assigned further down in onCreate before it runs.
        okIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != coverView) {
                    runCoverViewAnim(coverView);
                }
                if (null != okIcon && null != sharePreviewView) {
                    animateTransition( sharePreviewView,  previewView,  2);
                    animateTransition(okIcon, okEndView, 1);
                }
                playEntryAnimation();
            }
        }, 1200);



        shareButtonsLayout = findViewById(R.id.photo_share_btns);

        shareScrollView = findViewById(R.id.tShareScrollView1);
        // Registers this activity as the receiver of onShareSelected.
        shareScrollView.setmCallback(this);
        shareScrollView.setVerticalScrollBarEnabled(false);
        shareScrollView.setHorizontalScrollBarEnabled(false);
        shareScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // May call finish when the extra cannot become a file; onCreate still runs to the end
        // after that.
        loadShareImage();


        recyclerContainer = findViewById(R.id.recylercontainer);


        // the first launch only counts, later launches try to show an ad
        if (launchCount > 0) {
            RandomAdLoader.instance.tryLoadRandomAd(this);
        } else {
            // Only this branch increments, so the count stops at 1 and every later creation takes
            // the ad branch.
            launchCount++;
        }


        // ads
        proButton = findViewById(R.id.probutton);
        adButton = findViewById(R.id.adlayoutbutton);
        adContainer = findViewById(R.id.adcontainerlayout);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProPage();
            }
        });

        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks RandomAdLoader again, independent of launchCount.
                RandomAdLoader.instance.tryLoadRandomAd(PhotoShareActivity.this);
            }
        });
        // A native ad that is already loaded is placed into the container now, while the container
        // is still hidden by the lines below.
        if (NativeAdManager.getInstance().isAdLoaded()) {
            NativeAdManager.getInstance().showAd(adContainer);
        }


        // All three controls stay hidden until the delayed playEntryAnimation runs.
        proButton.setVisibility(View.GONE);
        adButton.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Fades in the share-from text over 300 ms, then the share scroll view over 500 ms after a 300
     * ms delay, and slides the recycler container up from 2000 px below to its current offset over
     * 600 ms.
     */
    private void playEntryAnimation() {


        // The whole animation block is skipped if any of these views is missing, but the controls
        // below are still handled.
        if (null != previewView && null != shareFromText && null != shareScrollView && null != recyclerContainer) {
            ObjectAnimator shareTextAnim = ObjectAnimator.ofFloat(shareFromText, "alpha", 0f, 1f).setDuration(300);
            shareTextAnim.start();

            // Alpha is forced to 0 first so the view stays hidden during the 300 ms start delay
            // rather than showing at full opacity.
            shareScrollView.setAlpha(0);

            PropertyValuesHolder fadeIn = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(shareScrollView, fadeIn);
            animator.setDuration(500);
            animator.setStartDelay(300);
            animator.start();

            // The end value is the container's translationY read now, so it comes to rest at its
            // laid-out offset.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(recyclerContainer, "translationY", 2000, recyclerContainer.getTranslationY()).setDuration(600);
            animator2.start();
        }

        // The upgrade and ad controls become visible unless LockManager.isAllLocked returns true.
        if (!LockManager.isAllLocked(this)) {
            proButton.setVisibility(View.VISIBLE);
            adButton.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
        }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; auto-repeat events from holding the key have a
        // repeat count above 0 and go to the superclass. Returning true consumes the event, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitRequested = true;
            finishOrGoHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fades the given view from opaque to transparent over 200 ms and sets it GONE when the
     * animation ends, so it leaves layout and touch handling. A cancelled animation hits the empty
     * handler and leaves the view visible.
     */
    public void runCoverViewAnim(View animView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0f).setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.i("PhotoShare", "onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.i("PhotoShare", "onAnimationEnd: ");
                animView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setRepeatCount(0);
        animator.start();
    }

    public static void launch(Context c, File image) {
        Intent i = new Intent(c, PhotoShareActivity.class);
        i.putExtra("PhotoShareActivity_ToShareImageUri", Uri.fromFile(image).toString());
        c.startActivity(i);
    }

    @Override   // share when user select a share method
    public void onShareSelected(String syncType, Object subtype) {

        if(syncType.compareTo("sync_facebook")==0) {
            showProgressDialog();
            SocialShare.shareToFacebook(this, shareImageUri, syncType, subtype, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }

        else if(syncType.compareTo("sync_twitter")==0)
        {
            showProgressDialog();
            SocialShare.shareToTwitter(this, shareImageUri, syncType, subtype, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else if(syncType.compareTo("sync_instagram")==0) {
            // This branch checks installation first and shows the shareInstagramNotInstall text in
            // a toast instead of opening a dialog when the package is missing.
            if (!AppUtils.isAppInstalled(this, "com.instagram.android")) {
                String msg = getString(R.string.shareInstagramNotInstall);
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                return;
            }

            // Passing null makes shareToInstagram share shareImageUri rather than a bitmap.
            shareToInstagram(null);
        }
        else if(syncType.compareTo("sync_tumblr")==0)
        {
            showProgressDialog();
            SocialShare.shareToTumblr(this, shareImageUri, syncType, subtype, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else if(syncType.compareTo("sync_sina")==0) {
            showProgressDialog();
            SocialShare.shareToSina(this, shareImageUri, syncType, subtype, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else if(syncType.compareTo("sync_qqzone")==0) {
            showProgressDialog();
            SocialShare.shareToQZoneSpace(this, shareImageUri, syncType, subtype, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else if(syncType.compareTo("sync_qqweibo")==0) {
            showProgressDialog();
            SocialShare.shareToQQWeibo(this, shareImageUri, syncType, subtype, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else if(syncType.compareTo("sync_qq") == 0) {
            showProgressDialog();
            SocialShare.shareToQZone(this, shareImageUri, syncType, subtype, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else if(syncType.compareTo("sync_moment")==0) {
            // The sync_moment key shares only when canShareUri accepts the Uri; neither it nor the
            // sync_wechat key below shows the progress dialog.
            if (SocialShare.canShareUri(this, shareImageUri)) {
                SocialShare.shareToWeChatTimeline(this, shareImageUri);
            }
        }
        else if(syncType.compareTo("sync_wechat")==0) {
            SocialShare.shareToWeChat(this, shareImageUri);
        }

        else if(syncType.compareTo("sync_line")==0) {
            showProgressDialog();
            SocialShare.shareToLine(this, shareImageUri, syncType,subtype,new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else if(syncType.compareTo("sync_more")==0) {
            // more... bring up share panel
            Intent shareIntent = new Intent();
            // Builds a plain SEND intent with the image Uri as the stream extra and the app name
            // as subject, then wraps it in the system chooser titled with the app name.
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.STREAM", shareImageUri);
            shareIntent.setType("image/jpeg");
            startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_name)));
        }
        else if(syncType.compareTo("sync_messenger") == 0) {
            showProgressDialog();
            // The sync_messenger key only calls verifyUriAndReport; the dialog closes when it
            // calls back.
            SocialShare.verifyUriAndReport(this, shareImageUri, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
    }

    // type 1 scales and moves viewStart onto viewEnd, type 2 also fades it in
    public  void animateTransition(View viewStart, View viewEnd, int transitionType){
        // A zero width or height, as before layout, returns without animating. A transitionType
        // other than 1 or 2 builds the holders but starts nothing, and any Throwable is printed
        // and ignored.
        try {
            float wStart = viewStart.getWidth();
            float hStart = viewStart.getHeight();
            float wEnd = viewEnd.getWidth();
            float hEnd = viewEnd.getHeight();
            if (hStart == 0 || wStart == 0 || hEnd == 0 || wEnd == 0) {
                return;
            }
            // The ratio of end to start size gives the target scale: a start of 80x40 and an end
            // of 40x40 give scaleX 0.5 and scaleY 1.0.
            float scaleW = wEnd / wStart;
            float scaleH = hEnd / hStart;
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, scaleW);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, scaleH);
            // Scaling pivots on the view centre, so the target x is shifted left by half the width
            // difference, and y up by half the height difference. Example: start 200 wide, end
            // 100 wide at x=300 gives x=250; scaled by 0.5 it then covers 300..400. The sizes are
            // ints, so an odd difference is truncated: (200-101)/2 is 49.
            PropertyValuesHolder moveX = PropertyValuesHolder.ofFloat("x", viewStart.getX(), viewEnd.getX() - (viewStart.getWidth() - viewEnd.getWidth()) / 2);
            PropertyValuesHolder moveY = PropertyValuesHolder.ofFloat("y", viewStart.getY(), viewEnd.getY() - (viewStart.getHeight() - viewEnd.getHeight()) / 2);
            PropertyValuesHolder fadeIn = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

            if (transitionType == 1) {
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(viewStart, scaleX, scaleY, moveX, moveY);
                animator.setDuration(300);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            } else if (transitionType == 2) {
                // Type 2 adds the 0 to 1 fade, so the start view ends fully opaque whatever alpha
                // it had before.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(viewStart, scaleX, scaleY, moveX, moveY, fadeIn);
                animator.setDuration(300);
                animator.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the progress dialog, then shares either the given bitmap or, when it is null,
     * shareImageUri; both paths dismiss the dialog in the callback.
     */
    private void shareToInstagram( Bitmap cropImageOnBg) {
        showProgressDialog();
        if (cropImageOnBg != null) {
            SocialShare.shareBitmapToInstagram(this, cropImageOnBg, "sync_instagram",null, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
        else {
            SocialShare.shareToInstagram(this, shareImageUri, "sync_instagram", null, shareTag, new SocialShare.ShareCallback() {
                @Override
                public void onShareResult(boolean installed, boolean result) {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Does nothing if a dialog is already showing, so repeated taps keep a single dialog, or if
     * the activity is finishing. The dialog has an empty title and message; a failure in show is
     * swallowed and the field keeps its old value.
     */
    private void showProgressDialog() {
        if(progressDialog != null && progressDialog.isShowing())
            return;

        if (isFinishing()) {
            return;
        }

        try {
            progressDialog = ProgressDialog.show(this, "", "");
        } catch (Exception e) {
        }
    }
}
