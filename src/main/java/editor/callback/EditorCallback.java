package editor.callback;

import android.content.Context;

import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import filters.FilterType;

import java.io.File;
import java.util.ArrayList;

/**
 * What the app supplies to the editor screens: the filter packs of each type, its lock rule and
 * its share screen. Registered with PackRegistry.setCallback when the app starts.
 */
public interface EditorCallback {
    /** The packs of a type, or null when the app has none of it. */
    ArrayList<CollageItem> getFilterGroups(FilterType filterType);

    /** Packs offered for a type that has no packs of its own, or null. */
    ArrayList<CollageItem> getDefaultFilterGroups(FilterType filterType);

    boolean isLocked(CollageItemBase collageItemBase);

    void sharePhoto(Context context, File file);
}
