/*
 * Checks the splash screen's timing: its setup plays the animation, whose end initialises the
 * libraries, and the next screen opens exactly 1600 ms after creation and finishes the splash.
 */
package com.norvedex.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.norvedex.commonlib.view.fivestar.FiveStarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void initialisesWhenItsAnimationStopsAndOpensHomeAfter1600ms() {
        // Taken before setup, because the 1600 ms delay is measured from creation while the
        // animation frames move the clock forward.
        long created = SystemClock.uptimeMillis();
        // setup() plays the animation's frames (the clock moves with them)
        splashScreenActivity splash = Robolectric.buildActivity(splashScreenActivity.class).setup().get();
        // initLibraries ran at the animation's end: ConfigManager counted the app start
        assertEquals(1, FiveStarManager.getAppOpenCount(splash));

        // Idles to 1 ms short of the deadline, less the time the animation already used; for
        // example, if setup moved the clock 900 ms, this idles 699 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1599 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
