/*
 * Runs on the UI thread after a blur ends. After the first blur it places the default focus
 * shapes, then it reapplies the selected circle or linear filter so the new blur shows.
 */
package com.norvedex.kunicam.activity;

class BlurDoneRunnable implements Runnable {
    private final BlurRunnable blurRunnable;

    BlurDoneRunnable(BlurRunnable blurRunnable) {
        this.blurRunnable = blurRunnable;
    }

    @Override
    public void run() {
        AutobgCircleFocusActionActivity activity = blurRunnable.activity;
        if (blurRunnable.applyFocus) {
            activity.updateFocusFilters();
            activity.focusView.setDisplayFocus(true);
        }

        if (activity.selectedButton == activity.circleButton) {
            activity.selectCircleFocus();
        } else {
            activity.selectLinearFocus();
        }

    }
}
