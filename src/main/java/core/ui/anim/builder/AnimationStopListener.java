/*
 * Callback run once the whole ViewAnimation set has ended.
 */
package core.ui.anim.builder;

public interface AnimationStopListener {
    void onStop();
}
