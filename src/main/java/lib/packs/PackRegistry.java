package lib.packs;

import collage.core.model.CollageItem;
import editor.callback.EditorCallback;
import filters.FilterType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The filter packs of each type, as the app's EditorCallback supplies them: its own groups for the
 * type, else its default groups; null when it has neither. Each type is asked once and kept, so the
 * store and the filter panel show the same pack objects.
 */
public class PackRegistry {
    private static EditorCallback callback;
    private static final HashMap<FilterType, ArrayList<CollageItem>> packs = new HashMap<>();

    public static void setCallback(EditorCallback editorCallback) {
        callback = editorCallback;
        packs.clear();
    }

    public static ArrayList<CollageItem> getPacks(FilterType type) {
        if (callback == null) {
            return null;
        }
        if (!packs.containsKey(type)) {
            ArrayList<CollageItem> groups = callback.getFilterGroups(type);
            if (groups == null) {
                groups = callback.getDefaultFilterGroups(type);
            }
            packs.put(type, groups);
        }
        return packs.get(type);
    }

    /** Whether the item is one of the packs handed out so far. */
    public static boolean contains(CollageItem item) {
        for (ArrayList<CollageItem> groups : packs.values()) {
            if (groups != null && groups.contains(item)) {
                return true;
            }
        }
        return false;
    }
}
