/*
 * Caches the background catalogue and the colour swatches in one shared instance. loadBackgrounds
 * fetches through DataManager unless a cached list exists and reload is false. It replaces the
 * cache only with a non-empty result, and every delivery passes through deliver.
 */
package app.editor.data;

import android.content.Context;
import android.graphics.Color;

import collage.core.model.CollageItem;
import collage.core.model.ItemsCallback;
import collage.core.model.SourceType;
import collage.core.model.UnlockMode;
import collage.editor.data.DataManager;
import editor.overlay.BackgroundItem;
import editor.overlay.ImageItem;

import java.util.ArrayList;

/**
 * The backgrounds: plain colours, and the catalogue of BackgroundItem packs whose items are
 * ImageItems, after a first Blur entry (blur of the photo). The catalogue is fetched once and
 * kept; reload fetches it again.
 */
public class BackgroundManager {
    private static BackgroundManager instance;
    private ArrayList<CollageItem> items;
    /**
     * Built on the first getColorItems call, and the same list is returned afterwards, so changes
     * a caller makes to it persist.
     */
    private ArrayList<ImageItem> colorItems;

    public static BackgroundManager getInstance() {
        if (instance == null) {
            instance = new BackgroundManager();
        }
        return instance;
    }

    public ArrayList<ImageItem> getColorItems() {
        if (colorItems == null) {
            colorItems = new ArrayList<>();
            String[] colors = {"#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0", "#E91E63"};
            for (String color : colors) {
                // Each hex string is used as the item key and is parsed into the colour int; the
                // ten entries keep this array's order.
                colorItems.add(ImageItem.create(color, null, SourceType.ASSET, Color.parseColor(color)));
            }
        }
        return colorItems;
    }

    /** Fetches the catalogue ahead of its first use. */
    public void load() {
        // Passes a null callback, so the fetch only fills the cache and deliver returns without
        // building a list.
        loadBackgrounds(DataManager.getInstance().context, false, null);
    }

    public void loadBackgrounds(Context context, boolean reload, final ItemsCallback callback) {
        // A second call with reload false is served from the cache without a fetch; reload true
        // always fetches again.
        if (items != null && !reload) {
            deliver(callback);
            return;
        }
        DataManager.getInstance().loadCatalogue(context, "catalogue/backgrounds.json", BackgroundItem.class, ImageItem.class, new ItemsCallback() {
            @Override
            public void onItemsLoaded(ArrayList<CollageItem> list) {
                // A failed fetch keeps what was loaded before.
                if (list.size() > 0) {
                    items = list;
                }
                deliver(callback);
            }
        });
    }

    private void deliver(ItemsCallback callback) {
        if (callback == null) {
            return;
        }
        // A new list for each delivery, headed by a freshly built Blur entry, so the cache never
        // holds Blur; the catalogue items after it are the cached objects themselves.
        ArrayList<CollageItem> list = new ArrayList<>();
        BackgroundItem blur = new BackgroundItem();
        blur.key = "Blur";
        blur.name = "Blur";
        blur.title = "Blur";
        blur.sourceType = SourceType.ASSET;
        blur.unlockMode = UnlockMode.USE;
        blur.mode = BackgroundItem.BlendMode.Blur;
        list.add(blur);
        if (items != null) {
            list.addAll(items);
        }
        callback.onItemsLoaded(list);
    }
}
