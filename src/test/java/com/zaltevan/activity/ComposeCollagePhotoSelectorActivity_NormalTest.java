/*
 * Runs the collage path from the home screen to the multi-photo editor. Four images are registered
 * in FakeMediaProvider, the scanner service is bound, and the home collage button opens the
 * picker. The test then waits for the scan to fill the first folder before tapping grid cells.
 * Taps at positions 0, 1 and 3, plus two taps at 2, leave three photos chosen, and the editor
 * intent must list their content URIs in tap order.
 */
package com.zaltevan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.kunicam.activity.MainActivity;
import com.photoselector.FakeMediaProvider;
import com.photoselector.MediaStoreScannerService;
import com.photoselector.PhotoManager;
import com.photoselector.model.PhotoFolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ComposeCollagePhotoSelectorActivity_NormalTest {

    @After
    public void tearDown() {
        // The fake provider's images are static, so they are cleared before the next test.
        FakeMediaProvider.clear();
    }

    @Test
    public void threeChosenPhotosGoToTheCollageEditor() throws Exception {
        for (int id = 1; id <= 4; id++) {
            // Ids 1 to 4 are the ids whose content URIs uri() builds for the final check.
            FakeMediaProvider.addImage(id, "/sdcard/DCIM/Camera/" + id + ".jpg", "11", "Camera", 50000);
        }
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        MediaStoreScannerService service = Robolectric.setupService(MediaStoreScannerService.class);
        // Binding by this component name then hands back this service's binder, so the picker
        // talks to the instance set up here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaStoreScannerService.class),
                service.onBind(null));

        // Granted before the home screen starts, so its collage button runs with storage
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_collage).performClick();
        Intent pickerIntent = shadowOf(home).getNextStartedActivity();
        ComposeCollagePhotoSelectorActivity_Normal picker =
                Robolectric.buildActivity(ComposeCollagePhotoSelectorActivity_Normal.class, pickerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the scan runs on the service's own threads
        for (int i = 0; i < 500; i++) {
            // Up to 500 polls of 20 ms until the first folder holds all four images; on timeout
            // the loop simply ends without asserting.
            ArrayList<PhotoFolder> folders = PhotoManager.getInstance().getFolders();
            if (!folders.isEmpty() && folders.get(0).getItems().size() == 4) {
                break;
            }
            Thread.sleep(20);
        }
        // Runs the main-thread work the scan posted, so the grid's adapter sees the folder.
        shadowOf(Looper.getMainLooper()).idle();

        // The photo grid is the root view of the fragment tagged "files".
        GridView grid = (GridView) picker.getSupportFragmentManager().findFragmentByTag("files").getView();
        // Position p holds the image with id p + 1, so taps at 0, 1 and 3 choose ids 1, 2 and 4.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 3, 3);
        // a second tap takes a photo back
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.next_btn).performClick();

        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageComposeActitivy.class.getName(), editor.getComponent().getClassName());
        // The lists are compared with equals, so ids 1, 2 and 4 must arrive in the order they were
        // tapped, and id 3 must be gone after its second tap.
        assertEquals(Arrays.asList(uri(1), uri(2), uri(4)), editor.getStringArrayListExtra("SelectedImageUriStrings"));
    }

    private static String uri(long id) {
        // Builds the string the picker emits for an id, e.g. id 4 gives the external images
        // content URI with /4 appended.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
    }
}
