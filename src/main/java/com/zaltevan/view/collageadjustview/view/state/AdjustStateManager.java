package com.zaltevan.view.collageadjustview.view.state;

/**
 * Adjust state shared by the screens. Screens call reset() when they start and when going home;
 * nothing in the app keeps adjust values here, so there is nothing to clear.
 */
public class AdjustStateManager {

    private static final AdjustStateManager instance = new AdjustStateManager();

    public static AdjustStateManager getInstance() {
        return instance;
    }

    public void reset() {
    }
}
