/*
 * Tests the share screen opened on a picture saved through PhotoSaver, as an editor would hand it
 * over. Each test sets the storage state, saves a 40 by 30 bitmap, catches the intent that
 * PhotoShareActivity.launch starts and builds the screen from it. Share slots are tapped by tag
 * after the package manager is told which apps are installed. The test then checks the resulting
 * send intent, toast or started activity, and also covers the preview, the pro button and the home
 * button.
 */
package com.norvedex.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.PhotoSaver;

import h.f.share.ImageConfig;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {

    private PhotoShareActivity activity;
    private File saved;

    /**
     * Saves a picture the way an editor does, then opens the share screen on it. Each test has its
     * own storage folders, so the FileProvider is attached anew (which drops the roots it cached
     * for the previous test's folder).
     */
    private void launchWithSavedPicture(String storageState) {
        // Set before saving, because the picture's location depends on it: the unmounted test
        // expects the picture in the private folder, still reachable through the provider.
        ShadowEnvironment.setExternalStorageState(storageState);
        Robolectric.setupContentProvider(FileProvider.class);
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        saved = PhotoSaver.saveBitmap(editor, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false, null);
        // Robolectric records the activity instead of starting it, so the recorded intent, with
        // the extras launch put in, is used to build the share screen.
        PhotoShareActivity.launch(editor, saved);
        Intent started = shadowOf(editor).getNextStartedActivity();
        activity = Robolectric.buildActivity(PhotoShareActivity.class, started).setup().get();
    }

    private Intent tapShareSlot(String type) {
        activity.findViewById(R.id.tShareScrollView1).findViewWithTag(type).performClick();
        // Lets the work the tap posted to the main looper run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent shareToInstalled(String packageName, String type) {
        PackageInfo target = new PackageInfo();
        target.packageName = packageName;
        // Makes the package manager report the target as installed; without this the slot takes
        // its not-installed path, as the missing-Facebook test shows.
        shadowOf(activity.getPackageManager()).installPackage(target);
        return tapShareSlot(type);
    }

    private Intent shareToInstalledFacebook() {
        return shareToInstalled("com.facebook.katana", "sync_facebook");
    }

    @Test
    public void savedPictureShowsItsPreview() {
        launchWithSavedPicture(Environment.MEDIA_MOUNTED);
        ImageView preview = activity.findViewById(R.id.share_preview_start);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_share_btns).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_tips).getVisibility());

        // After three seconds the preview must be at full opacity, both in its image alpha (255)
        // and in its view alpha (1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(255, preview.getImageAlpha());
        assertEquals(1f, preview.getAlpha(), 0f);
    }

    @Test
    public void pictureSavedWithoutExternalStorageIsSharedFromThePrivateFolder() {
        launchWithSavedPicture(Environment.MEDIA_UNMOUNTED);
        Intent sent = shareToInstalledFacebook();

        // Sharing leaves the screen open.
        assertFalse(activity.isFinishing());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Querying the provider's URI proves it resolves to the saved file: the display name and
        // byte size it reports match the file on disk.
        try (Cursor c = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(saved.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void facebookInstalledGetsTheImageThroughTheFileProvider() {
        launchWithSavedPicture(Environment.MEDIA_MOUNTED);
        Intent sent = shareToInstalledFacebook();

        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority under which the app's FileProvider is attached, so a receiving app can
        // resolve the URI.
        assertEquals("com.autoblur.neon.emoji.background.changer.provider", stream.getAuthority());
    }

    @Test
    public void momentsSendsThePictureToTheWeChatTimeline() {
        launchWithSavedPicture(Environment.MEDIA_MOUNTED);
        Intent sent = shareToInstalled("com.tencent.mm", "sync_moment");

        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void facebookMissingShowsNotInstalledAndSendsNothing() {
        launchWithSavedPicture(Environment.MEDIA_MOUNTED);
        Intent sent = tapShareSlot("sync_facebook");

        // A tap on a slot whose app is not installed starts no activity and only shows the
        // not-installed message.
        assertNull(sent);
        assertEquals(activity.getString(R.string.shareFacebookNotInstall), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proPurchaseDoesNotGoThroughAndTheUserStaysUnpaid() {
        launchWithSavedPicture(Environment.MEDIA_MOUNTED);

        activity.findViewById(R.id.probutton).performClick();

        assertEquals(activity.getString(R.string.pro_purchase_failed), ShadowToast.getTextOfLatestToast());
        // The failed purchase leaves the lock state as it was: isAllLocked still reports false.
        assertFalse(LockManager.isAllLocked(activity));
    }

    @Test
    public void homeClearsHandOverBitmapAndReturnsToMain() {
        launchWithSavedPicture(Environment.MEDIA_MOUNTED);
        // A bitmap is put in the static hand-over field so the test can see the home button clear
        // it.
        ImageConfig.placeholder = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

        activity.findViewById(R.id.btn_home).performClick();

        assertNull(ImageConfig.placeholder);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flag is checked by mask because other flags may be set too.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
