/*
 * Checks the single-photo flows from the home screen. setUp registers one image with id 7 and
 * starts the home activity. pickFirstPhoto taps a home button, builds the album picker from the
 * intent that tap started, and taps the picker's first cell. A pick made from the edit button goes
 * to the single editor with a file URI, while a pick made from the focus button opens the focus
 * screen from the album itself.
 */
package com.zaltevan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.kunicam.activity.AutobgCircleFocusActionActivity;
import com.norvedex.kunicam.activity.MainActivity;
import com.photoselector.FakeMediaProvider;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorActivityTest {
    private MainActivity home;

    @Before
    public void setUp() {
        // One image is enough; its path becomes the file URI the edit-button test expects.
        FakeMediaProvider.addImage(7, "/sdcard/DCIM/Camera/a.jpg", "11", "Camera", 50000);
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The provider's images are static and are cleared so later tests start empty.
        FakeMediaProvider.clear();
    }

    /** Taps the home button, then the first photo of the album picker it opens. */
    private AlbumActivity pickFirstPhoto(int button) {
        home.findViewById(button).performClick();
        // The home activity starts the album picker, so its intent is read from home's shadow.
        Intent albumIntent = shadowOf(home).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        ((GridView) album.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        return album;
    }

    @Test
    public void aPhotoFromTheEditButtonOpensTheSingleEditorWithIt() {
        pickFirstPhoto(R.id.btn_edit);

        // The editor is started from home, not from the album, so home's shadow is read again; the
        // extra holds a single URI string, not a list.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageComposeSingleNewActitivy.class.getName(), editor.getComponent().getClassName());
        assertEquals("file:///sdcard/DCIM/Camera/a.jpg", editor.getStringExtra("SelectedImageUriStrings"));
    }

    @Test
    public void aPhotoFromTheFocusButtonOpensTheFocusScreen() {
        Activity album = pickFirstPhoto(R.id.btn_focus);

        // Here the album activity itself starts the focus screen, so the intent is read from the
        // album's shadow.
        Intent focus = shadowOf(album).getNextStartedActivity();
        assertEquals(AutobgCircleFocusActionActivity.class.getName(), focus.getComponent().getClassName());
    }
}
