package lib.filter.util;

import android.content.Context;

import java.io.File;

/**
 * A named folder in the app's files where downloaded filters are unpacked and read from.
 */
public class GradientFilterInfo {
    private final String rootPath;

    public GradientFilterInfo(Context context, String name) {
        rootPath = new File(context.getFilesDir(), name).getPath();
    }

    public String getRootPath() {
        return rootPath;
    }

    /** The folder downloads unpack into: the same folder as getRootPath. */
    public String getFilterSaveDir() {
        return rootPath;
    }
}
