package app.share;

import android.app.Activity;

import com.norvedex.kunicam.activity.PhotoShareActivity;

import java.io.File;

/**
 * Opens the share screen for a saved picture.
 */
public class FileShareUtil {
    public static void share(Activity activity, File file) {
        PhotoShareActivity.launch(activity, file);
    }
}
