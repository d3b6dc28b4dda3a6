/*
 * Collects ObjectAnimators for one view, while duration, delay, interpolator and stop listener are
 * written into the shared ViewAnimation, so the last call from any builder wins for the whole set.
 * andAnimate switches the chain to a new view's builder, and start plays every builder's animators
 * together.
 */
package core.ui.anim.builder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations of one view within a {@link ViewAnimation}.
 */
public class AnimationBuilder {

    private final ViewAnimation animation;
    private final View view;
    /**
     * Read by ViewAnimation.start; each property call appends here, so repeating a property adds a
     * second animator for it.
     */
    final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimation animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    private AnimationBuilder property(String name, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return property("alpha", values);
    }

    public AnimationBuilder translationY(float... values) {
        return property("translationY", values);
    }

    /**
     * Scales both x and y.
     */
    public AnimationBuilder scale(float... values) {
        // Two animators with the same values, one per axis.
        property("scaleX", values);
        return property("scaleY", values);
    }

    public AnimationBuilder duration(long duration) {
        animation.duration = duration;
        return this;
    }

    public AnimationBuilder startDelay(long startDelay) {
        animation.startDelay = startDelay;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        animation.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder onStop(AnimationStopListener listener) {
        animation.stopListener = listener;
        return this;
    }

    /**
     * Adds another view whose animations play together with this one's.
     */
    public AnimationBuilder andAnimate(View view) {
        // Returns the new view's builder, so calls chained after this one apply to that view.
        return animation.addView(view);
    }

    /**
     * Starts the animations of every view of the set.
     */
    public void start() {
        animation.start();
    }
}
