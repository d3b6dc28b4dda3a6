package app.core.loader.callback;

import java.io.File;

/** Hears a file load start and end; success false comes with a null file. */
public interface FileCallback {
    void onStart();

    void onResult(boolean success, File file);
}
