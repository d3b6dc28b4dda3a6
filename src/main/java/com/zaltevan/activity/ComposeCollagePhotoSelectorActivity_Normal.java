package com.zaltevan.activity;

import android.os.Bundle;

import com.autoblur.neon.emoji.background.changer.R;
import com.photoselector.activity.PhotoActionBarView;
import com.photoselector.activity.PhotoGridFragment;
import com.photoselector.model.MediaItem;
import com.photoselector.model.PhotoItem;

import java.util.ArrayList;

/**
 * Collage picker: the single picker's album list and photo grid, where a tap chooses a photo (up
 * to nine; a second tap takes it back) and the action bar's next button opens the collage editor
 * with the chosen photos, in the order they were chosen.
 */
public class ComposeCollagePhotoSelectorActivity_Normal extends SinglePhotoSelectorActivity {
    private static final int MAX_PHOTOS = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar.setNextButtonMode(PhotoActionBarView.ButtonMode.BUTTON);
        showCount();
    }

    @Override
    public void onItemClick(String tag, MediaItem item) {
        if (!photoItems.remove(item) && photoItems.size() < MAX_PHOTOS) {
            photoItems.add((PhotoItem) item);
        }
        ((PhotoGridFragment) getSupportFragmentManager().findFragmentByTag(tag)).setSelection(photoItems);
        showCount();
    }

    @Override
    public void onAcceptClick() {
        if (photoItems.isEmpty()) {
            return;
        }
        ArrayList<String> uris = new ArrayList<>();
        for (PhotoItem photo : photoItems) {
            uris.add(photo.getUri().toString());
        }
        CollageComposeActitivy.start(this, null, uris);
    }

    private void showCount() {
        mActionBar.setNextButtonText(getString(R.string.collage_picker_next, photoItems.size(), MAX_PHOTOS));
    }
}
