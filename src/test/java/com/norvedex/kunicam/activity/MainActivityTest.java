/*
 * Builds the main screen through its whole lifecycle, taps a button by id and reads the activity
 * the shadow recorded as started next, so a test can check where a tap leads; here the settings
 * button must open AppConfigsActivity.
 */
package com.norvedex.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.autoblur.neon.emoji.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsButtonOpensSettings() {
        assertEquals(AppConfigsActivity.class.getName(), click(R.id.btn_settings).getComponent().getClassName());
    }
}
