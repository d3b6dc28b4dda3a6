/*
 * Clicks entries on the AppConfigsActivity screen and checks the intent each click starts, read
 * back from Robolectric's record of started activities.
 */
package com.norvedex.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.autoblur.neon.emoji.background.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigsActivityTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets a freshly set-up
     * activity.
     */
    private final AppConfigsActivity activity = Robolectric.buildActivity(AppConfigsActivity.class).setup().get();

    /**
     * Returns the first activity intent started since the last read, which here is the one the
     * click started.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tellFriendsSharesThePlayLink() {
        // Sharing goes through a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT. The
        // shared text ends with the Play link for the app's own package.
        Intent chooser = click(R.id.tellfriends);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void rateOpensTheStorePage() {
        // Rating opens a market: URI for the app's own package.
        Intent intent = click(R.id.ratefivestarr);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void notificationItemOpensTheAppsNotificationSettings() {
        // Opens the system notification settings for this app, with the package passed in the
        // APP_PACKAGE extra.
        Intent intent = click(R.id.closenotificationbutton);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
