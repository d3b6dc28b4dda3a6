/*
 * Owns the builders of one animation set and, on start, merges their animators into a single
 * AnimatorSet that plays them together with the set-wide settings applied.
 */
package core.ui.anim.builder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of property animations on one or more views that play together. Duration, start delay,
 * interpolator and stop listener belong to the whole set, whichever view's builder sets them.
 */
public class ViewAnimation {

    final List<AnimationBuilder> builders = new ArrayList<>();
    /**
     * -1 means unset: the set's duration is then left alone and each animator keeps its own.
     */
    long duration = -1;
    long startDelay;
    Interpolator interpolator;
    AnimationStopListener stopListener;

    public static AnimationBuilder animate(View view) {
        return new ViewAnimation().addView(view);
    }

    AnimationBuilder addView(View view) {
        AnimationBuilder builder = new AnimationBuilder(this, view);
        builders.add(builder);
        return builder;
    }

    void start() {
        // Animators are gathered in the order the views were added, and a fresh AnimatorSet is
        // built on every call.
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.animators);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        if (duration >= 0) {
            set.setDuration(duration);
        }
        set.setStartDelay(startDelay);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        if (stopListener != null) {
            // The listener fires when the set ends, after its last animator finishes.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stopListener.onStop();
                }
            });
        }
        set.start();
    }
}
