/*
 * Opens photo selection screens after getting write-storage permission through Dexter, and keeps
 * the collage item the selection is for in a static field. requestPickerPermission opens the
 * collage selector once permission is granted. switchToPicker either brings an already registered
 * picker activity back to the front or, when none is registered, asks for permission and opens the
 * single-photo selector. Denial and the rationale prompt both show the same permission notice.
 */
package h.f.share;

import android.Manifest;
import android.content.Intent;

import com.zaltevan.activity.ComposeCollagePhotoSelectorActivity_Normal;
import com.zaltevan.activity.SinglePhotoSelectorActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.norvedex.commonlib.activity.CurrentActivity;

import app.common.util.permission.PermissionNotifier;
import app.res.layout.StringRes;
import collage.core.model.CollageItem;

public class PhotoPicker {

    /**
     * Compared by reference with CurrentActivity.current; when it is non-null, its class is the
     * one switchToPicker brings to the front.
     */
    public static CurrentActivity currentActivity = null;

    /**
     * Static and overwritten on every request, so only the most recent item is kept.
     */
    public static CollageItem callback = null;

    public interface ActionCallback {
        void onPickerDone();
    }

    public static void requestPickerPermission(CollageItem item) {
        // Stored before the permission check, so it stays set even when permission is then denied.
        callback = item;
        Dexter.withActivity(CurrentActivity.current)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Uses whichever activity is current when the grant arrives, which need
                        // not be the one that asked.
                        Intent intent = new Intent(CurrentActivity.current, ComposeCollagePhotoSelectorActivity_Normal.class);
                        CurrentActivity.current.startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        PermissionNotifier.notifyPermission(CurrentActivity.current,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                StringRes.permission_write_sdcard);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        PermissionNotifier.notifyPermission(CurrentActivity.current,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                StringRes.permission_write_sdcard);
                        // Dexter waits on the token; without this every later request is refused.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public static void launchPicker(CollageItem item) {
        // Same as switchToPicker with fromEditor set to false.
        switchToPicker(item, false);
    }

    public static void switchToPicker(CollageItem item, boolean fromEditor) {
        callback = item;
        CurrentActivity activeActivity = CurrentActivity.current;
        // When the picker is already the active screen, nothing else happens; only callback is
        // updated.
        if (activeActivity == currentActivity)
            return;
        if (currentActivity != null) {
            Intent intent = new Intent(activeActivity, currentActivity.getClass());
            // REORDER_TO_FRONT brings the existing picker instance forward instead of creating
            // another, and finishing the current activity removes it from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            CurrentActivity.current.startActivity(intent);
            CurrentActivity.current.finish();
        } else {
            Dexter.withActivity(activeActivity)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // CurrentActivity.current is read when the grant arrives, not the
                            // activeActivity captured before the request.
                            SinglePhotoSelectorActivity.startWithRequestCode(CurrentActivity.current, 1213);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            PermissionNotifier.notifyPermission(CurrentActivity.current,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    StringRes.permission_write_sdcard);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            PermissionNotifier.notifyPermission(CurrentActivity.current,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    StringRes.permission_write_sdcard);
                            // Dexter waits on the token; without this every later request is refused.
                            token.continuePermissionRequest();
                        }
                    }).check();

        }
    }
}
