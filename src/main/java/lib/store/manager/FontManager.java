package lib.store.manager;

import android.graphics.Typeface;

import collage.core.model.CollageItem;
import collage.core.model.ItemsCallback;
import collage.editor.data.DataManager;
import editor.overlay.FontItem;
import lib.editor.download.ItemDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The font catalogue (FontItems) and the typefaces of downloaded fonts, read from their files in
 * the download storage.
 */
public class FontManager {
    private static FontManager instance;
    private ArrayList<CollageItem> items = new ArrayList<>();
    private HashMap<String, Typeface> typefaces = new HashMap<>();

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /** Fetches the catalogue ahead of its first use. */
    public void load() {
        getItems();
    }

    /**
     * The fonts loaded so far. While none are, this starts fetching the catalogue, and a later
     * call returns its fonts.
     */
    public ArrayList<CollageItem> getItems() {
        if (items.isEmpty()) {
            DataManager.getInstance().loadCatalogue(DataManager.getInstance().context, "catalogue/fonts.json", FontItem.class, null, new ItemsCallback() {
                @Override
                public void onItemsLoaded(ArrayList<CollageItem> list) {
                    if (list.size() > 0) {
                        items = list;
                    }
                }
            });
        }
        return items;
    }

    /** The font's typeface once it is downloaded; null (the default typeface) before. */
    public Typeface getTypeface(FontItem item) {
        if (!ItemDownloadManager.getInstance().isDownloaded(item.getResourceKey())) {
            return null;
        }
        Typeface typeface = typefaces.get(item.fontName);
        if (typeface == null) {
            typeface = Typeface.createFromFile(new File(DataManager.getInstance().storage, item.fontName));
            typefaces.put(item.fontName, typeface);
        }
        return typeface;
    }
}
