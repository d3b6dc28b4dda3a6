/*
 * Clicks MainActivity's collage button under Robolectric and answers the Dexter permission
 * activity it starts with a refused storage write permission. It then checks that a dialog showing
 * the permission_write_sdcard text appears and that no activity with an explicit component is
 * started.
 */
package h.f.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.autoblur.neon.emoji.background.changer.R;
import com.karumi.dexter.DexterActivity;
import com.norvedex.kunicam.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    @Test
    public void aRefusedPermissionShowsTheNoticeAndOpensNoPicker() {
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();

        caller.findViewById(R.id.btn_collage).performClick();
        // The first thing the click starts is Dexter's permission activity.
        Intent ask = shadowOf(caller).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Hands the refusal straight to Dexter's activity, as if the user had denied it.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs what is queued on the main looper, so the refusal is handled before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(caller.getString(R.string.permission_write_sdcard), shadowOf(notice).getMessage().toString());
        // only the system's permission request was started, no picker
        Intent started;
        // Every later intent must lack a component, so any explicitly targeted activity fails the
        // test.
        while ((started = shadowOf(caller).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }
}
