/*
 * Tests the watch-ad dialog for a locked pack. Before each test, an AdBaseActivity is built,
 * RefreshCounter is registered on the default EventBus, and the dialog is shown for a pack keyed
 * sticker_pack_7 whose unlock mode is watching a video. Each test taps the dialog's watch button
 * and idles the main looper. AdController.finishNextVideo sets whether the video counts as
 * finished, and the tests check LockManager's answer for the key, the number of ListRefreshEvent
 * posts and the label the dialog shows.
 */
package com.zaltevan.view.watchaddialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.LockManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.AdBaseActivity;
import ads.manager.AdController;
import collage.core.model.CollageItem;
import collage.core.model.UnlockMode;
import lib.editor.common.event.ListRefreshEvent;

@RunWith(RobolectricTestRunner.class)
public class WatchAdDialogManagerTest {

    /**
     * Counts ListRefreshEvent posts while registered on the default bus for one test.
     */
    public static class RefreshCounter {
        int count;

        @Subscribe
        public void onEvent(ListRefreshEvent event) {
            count++;
        }
    }

    private AdBaseActivity activity;
    private final CollageItem pack = new CollageItem();
    private final RefreshCounter refreshes = new RefreshCounter();

    @Before
    public void openLockedPack() {
        activity = Robolectric.buildActivity(AdBaseActivity.class).setup().get();
        pack.key = "sticker_pack_7";
        pack.title = "Pack 7";
        pack.unlockMode = UnlockMode.LOCK_WATCHADVIDEO;
        // Registered before show, so any event posted by the dialog is counted.
        EventBus.getDefault().register(refreshes);
        WatchAdDialogManager.getInstance().show(activity, pack);
    }

    @After
    public void unregister() {
        // The default bus is process-wide, so the counter is removed to keep it from receiving
        // events in later tests.
        EventBus.getDefault().unregister(refreshes);
    }

    private Dialog tapWatchVideo() {
        // The latest dialog is the one show opened in setUp.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.watchadhandlebutton).performClick();
        // Runs the work the click posted before the asserts read the state.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void watchedVideoUnlocksThePackAndRefreshesLists() {
        // Set before the tap so the next video reports as finished.
        AdController.finishNextVideo = true;
        Dialog dialog = tapWatchVideo();

        assertTrue(LockManager.isLocked(activity, "sticker_pack_7"));
        // Exactly one refresh event must arrive.
        assertEquals(1, refreshes.count);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.normaltextview).getVisibility());
        // The loading overlay is hidden once the result is in.
        assertEquals(View.GONE, dialog.findViewById(R.id.progressbarcontainer).getVisibility());
    }

    @Test
    public void withoutAWatchedVideoThePackStaysLocked() {
        Dialog dialog = tapWatchVideo();

        assertFalse(LockManager.isLocked(activity, "sticker_pack_7"));
        // No finished video, so no refresh event is posted.
        assertEquals(0, refreshes.count);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.textview).getVisibility());
    }
}
