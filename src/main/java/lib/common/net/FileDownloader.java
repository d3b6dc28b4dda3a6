/*
 * Wraps DataManager's fileLoader for callers that only know DownloadListener: download hands the
 * url and target file to loadFile and forwards each loader callback unchanged.
 */
package lib.common.net;

import android.content.Context;

import app.core.loader.callback.FileCallback;
import collage.editor.data.DataManager;

import java.io.File;

/**
 * Downloads an object from the server into a file through the app's file loader.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onStart();

        void onFinished(boolean success, File file);
    }

    public static void download(Context context, String url, File file, final DownloadListener listener) {
        DataManager.getInstance().fileLoader.loadFile(context, url, file, new FileCallback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            // The file passed on is the one the loader reports, which shadows download's own file
            // parameter.
            @Override
            public void onResult(boolean success, File file) {
                listener.onFinished(success, file);
            }
        });
    }
}
