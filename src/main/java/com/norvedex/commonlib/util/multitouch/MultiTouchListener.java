/*
 * Moves, scales and rotates the touched view from the finger positions of each event. Every call
 * maps all fingers into the parent frame and averages them into a centre. With two or more fingers
 * it also takes the distance and angle between the first two. Only ACTION_MOVE applies the change
 * since the previous event, and the callback runs after each applied move. Every event, moves
 * included, stores its values in the last* fields for the next one.
 */
package com.norvedex.commonlib.util.multitouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that lets the user move a view with one finger and pinch, turn and move it with
 * two, through its translation, scale and rotation. The listener hears of every change.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface OnTransformListener {
        void onTransform(View view, MotionEvent event);
    }

    private OnTransformListener onTransformListener;
    /**
     * Centre, finger distance and angle of the previous event. The distance stays 0 while only one
     * finger was down, which turns scaling and rotation off for the next move.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public void setOnTransformListener(OnTransformListener onTransformListener) {
        this.onTransformListener = onTransformListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Finger positions in the parent's frame (offset by the view's left/top), which the
        // view's own transform does not move.
        int count = event.getPointerCount();
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        int action = event.getActionMasked();
        // A lifting finger is left out so that the stored centre already belongs to the fingers
        // that stay, and the next move does not jump.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;

        float x = 0, y = 0;
        int used = 0;
        int first = -1, second = -1;
        for (int i = 0; i < count; i++) {
            if (i == skip) {
                continue;
            }
            x += points[i * 2];
            y += points[i * 2 + 1];
            used++;
            if (first < 0) {
                first = i;
            } else if (second < 0) {
                second = i;
            }
        }
        // used is at least 1 here, because ACTION_POINTER_UP only comes while two or more fingers
        // are down.
        x /= used;
        y /= used;
        float distance = 0, angle = 0;
        if (second >= 0) {
            float dx = points[second * 2] - points[first * 2];
            float dy = points[second * 2 + 1] - points[first * 2 + 1];
            distance = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }

        if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // Example: fingers 100 px apart and then 150 px apart take the scale from 1.0 to 1.5.
            // Angles of 0 and then 30 degrees add 30 to the rotation.
            if (second >= 0 && lastDistance > 0 && distance > 0) {
                float scale = view.getScaleX() * distance / lastDistance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
            if (onTransformListener != null) {
                onTransformListener.onTransform(view, event);
            }
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
