/*
 * Shows and hides views with short alpha or vertical-slide animations built through
 * AnimationBuilder. Enter methods make the view VISIBLE and bring it to front before animating,
 * and do nothing more if it is already visible. Exit methods set GONE in the stop listener once
 * the animation ends. Every method returns at once on a null view, and a heightTotal of 0 falls
 * back to the view's current height.
 */
package com.norvedex.commonlib.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import core.ui.anim.builder.AnimationBuilder;
import core.ui.anim.builder.AnimationStopListener;
import core.ui.anim.builder.ViewAnimation;

public class ViewAnimUtil
{
	public static void fadeOut(final View v)
    {
        fadeOut(v, 200);
    }

    public static void fadeIn(final View v)
    {
        if (v == null)
        {
            return;
        }
        // An already visible view is only raised, so repeated calls do not restart the fade.
        if (v.getVisibility() != View.VISIBLE)
        {
            v.bringToFront();
            v.setVisibility(View.VISIBLE);

            AnimationBuilder anim = ViewAnimation.animate(v);
            anim.duration(200);
            anim.alpha(new float[]{0.0f, 1.0f});
            anim.start();


        }
        else
        {
            v.bringToFront();

        }
    }

    public static void fadeOut(final View v, int duration)
    {
        if (v == null)
        {
            return;
        }
        // A view that is not VISIBLE but still has alpha above 0 is also faded; otherwise it is
        // set GONE directly. The stop listener restores alpha to 1, so a later plain
        // setVisibility(VISIBLE) shows the view opaque.
        if (v.getAlpha() > 0.0f || v.getVisibility() == View.VISIBLE)
        {
            AnimationBuilder anim = ViewAnimation.animate(v);
            anim.duration(duration);
            anim.alpha(new float[]{1.0f, 0.0f});
            anim.onStop(new AnimationStopListener() {
                @Override
                public void onStop() {
                    v.setAlpha(1f);
                    v.setVisibility(View.GONE);
                }
            });
            anim.start();
        }
        else
        {
            v.setVisibility(View.GONE);
        }
    }

    public static void slideUpIn(final View v, int heightTotal)
    {
        if (v == null)
        {
            return;
        }
        if (v.getVisibility() != View.VISIBLE)
        {
            // Example: heightTotal 0 on a 300 px view starts 300 px below its place and
            // decelerates to 0 over 200 ms. A view that has never been laid out has height 0 and
            // does not move.
            if (heightTotal == 0)
                heightTotal = v.getHeight();
            v.bringToFront();
            v.setVisibility(View.VISIBLE);

            AnimationBuilder anim = ViewAnimation.animate(v);
            anim.duration(200);
            anim.interpolator(new DecelerateInterpolator());
            anim.translationY(heightTotal, 0);
            anim.start();

        }

    }

    public static void slideDownIn(final View v, int heightTotal)
    {
        slideDownIn(v, heightTotal, 200);
    }

    public static void slideDownIn(final View v, int heightTotal, int durationMS)
    {
        if (v == null)
        {
            return;
        }
        if (v.getVisibility() != View.VISIBLE)
        {
            if (heightTotal == 0)
                heightTotal = v.getHeight();
            v.bringToFront();
            v.setVisibility(View.VISIBLE);

            AnimationBuilder anim = ViewAnimation.animate(v);
            anim.duration(durationMS);
            // The negative start value places the view above its resting position, so it slides
            // down into place.
            anim.translationY(-heightTotal, 0);
            anim.start();

        }

    }

    public static void slideUpOut(final View v, int heightTotal)
    {
        if (v == null)
        {
            return;
        }
        if (v.getVisibility() == View.VISIBLE)
        {
            if (heightTotal == 0)
                heightTotal = v.getHeight();

            AnimationBuilder anim = ViewAnimation.animate(v);
            anim.duration(200);

            anim.translationY(0, -heightTotal);

            anim.onStop(new AnimationStopListener() {
                @Override
                public void onStop() {

                    // Translation is reset after hiding, so the view sits at its resting place if
                    // other code shows it again.
                    v.setTranslationY(0);
                    v.setVisibility(View.GONE);

                }
            });

            anim.start();

        }
    }

    public static void slideDownOut(final View v, int heightTotal)
    {
        if (v == null)
        {
            return;
        }
        if (v.getVisibility() == View.VISIBLE)
        {
            if (heightTotal == 0)
                heightTotal = v.getHeight();
            AnimationBuilder anim = ViewAnimation.animate(v);
            anim.duration(200);
            anim.interpolator(new AccelerateInterpolator());
            // translationY is left at heightTotal after GONE; the enter methods set an explicit
            // start value, so they still slide in from the edge.
            anim.translationY(0, heightTotal);
            anim.onStop(new AnimationStopListener() {
                @Override
                public void onStop() {


                    v.setVisibility(View.GONE);

                }
            });
            anim.start();

        }
    }
}
