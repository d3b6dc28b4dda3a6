/*
 * Splash screen that animates the logo and caption in and moves to MainActivity 1600 ms after
 * creation. Once the caption animation stops, it loads ads, config, TiezhiRepository, background,
 * font and filter data. The hand-over timer and the animation chain run independently, so the
 * hand-over does not wait for initLibraries.
 */
package com.norvedex.kunicam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.mediation.AdsInitializer;
import ads.config.ConfigManager;
import app.ads.interstitial.InterstitialAdManager;
import ads.nativead.manager.NativeAdManager;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.kunicam.filter.FilterRegistry;

import app.crash.report.ErrorReporter;
import app.editor.data.BackgroundManager;
import lib.store.manager.FontManager;
import lib.store.manager.TiezhiRepository;
import core.ui.anim.builder.AnimationBuilder;
import core.ui.anim.builder.AnimationStopListener;
import core.ui.anim.builder.ViewAnimation;

import common.util.screen.ScreenUtil;

public class splashScreenActivity extends BaseAlbumActivity {

    TextView splashTextView;
    ImageView logoImageView;
    /** Holds the timed hand-over to MainActivity, so leaving the splash can cancel it. */
    private final Handler handler = new Handler();


    /**
     * Runs from the caption animation's stop listener, not from onCreate. The native ad colour is
     * set before loadAd, and AdsInitializer runs before the interstitial manager resets and
     * requests its ad.
     */
    private void initLibraries() {
        NativeAdManager.getInstance().setBackgroundColor(Color.parseColor("#232323"));
        NativeAdManager.getInstance().loadAd(this);

        AdsInitializer.initialize( this );
        InterstitialAdManager.getInstance().resetAndLoad(this);

        InterstitialAdManager.getInstance().requestLoad(this);

        ConfigManager.getInstance().init(this);

        TiezhiRepository.getInstance().load();

        BackgroundManager.getInstance().load();

        FontManager.getInstance().load();

        FilterRegistry.Companion.initFilters();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

        setContentView( R.layout.activity_splashscreen);

        splashTextView = findViewById(R.id.splashtextview);
        logoImageView = findViewById(R.id.logoimageview);


        // Starts MainActivity after 1600 ms whether or not the animations have finished; finish
        // then removes the splash from the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(splashScreenActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 1600);

        // Posted to the logo view so the animation is built after the view is attached to the
        // window.
        logoImageView.post(new Runnable() {
            @Override
            public void run() {


                logoImageView.setVisibility( View.VISIBLE );
                splashTextView.setVisibility(View.VISIBLE);

                // The caption is made visible but transparent, so it keeps its place in the layout
                // until the fade brings it in.
                splashTextView.setAlpha( 0 );

                AnimationBuilder animator = ViewAnimation.animate(logoImageView);
                animator.scale(0.2f, 1.0f);
                animator.alpha(new float[]{0.0f, 1.0f});

                animator.duration(300);

                // andAnimate chains the caption onto the logo's builder; the caption rises from 70
                // dp below and fades in after a 600 ms start delay.
                AnimationBuilder animatorText = animator.andAnimate(splashTextView);
                animatorText.translationY(ScreenUtil.dpToPx( splashScreenActivity.this ,70), 0);
                animatorText.alpha(new float[]{0.0f, 1.0f});
                animatorText.duration(300);
                animatorText.onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        initLibraries();
                    }
                });
                animatorText.startDelay(600);
                animatorText.start();
            }
        });


        // Each creation reports a freshly thrown RuntimeException to ErrorReporter, and its stack
        // trace points at this onCreate.
        try {
            throw new RuntimeException();
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

    }



    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // MainActivity hand-over.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();




    }




}
