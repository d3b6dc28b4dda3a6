package com.norvedex.commonlib.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that keeps the activity last created or resumed in {@link #current}.
 */
public class CurrentActivity extends AppCompatActivity {

    public static CurrentActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    /**
     * Called by a screen after it has saved a picture; nothing to do by default.
     */
    protected void onImageSaved() {
    }

    /**
     * Called by a screen once the data it waited for has arrived; no loading view by default.
     */
    protected void hideLoading() {
    }
}
