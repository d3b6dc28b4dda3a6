package app.core.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import app.core.loader.callback.FileCallback;
import app.core.loader.callback.TextCallback;

import java.io.File;

/**
 * Fetches remote objects by key: a text, a file saved to a path, or an image request for Glide.
 */
public interface FileLoader {
    void init(Context context);

    void loadText(Context context, String objectKey, TextCallback onRequestCompleted);

    void loadFile(Context context, String objectKey, File storePath, FileCallback onRequestCompleted);

    RequestBuilder<Drawable> loadImage(Context context, String objectKey);
}
