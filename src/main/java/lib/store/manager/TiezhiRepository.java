package lib.store.manager;

import android.content.Context;

import app.editor.model.TemplateInfo;
import collage.core.model.CollageItem;
import collage.core.model.ItemsCallback;
import collage.editor.data.DataManager;
import editor.overlay.TemplateTags;
import lib.editor.download.ItemDownloadManager;

import java.util.ArrayList;

/**
 * The sticker catalogue: TemplateTags packs whose items are the TemplateInfo stickers. The
 * catalogue is fetched once and kept; reloadRemote fetches it again.
 */
public class TiezhiRepository {
    private static TiezhiRepository instance;
    private ArrayList<CollageItem> items;

    public static TiezhiRepository getInstance() {
        if (instance == null) {
            instance = new TiezhiRepository();
        }
        return instance;
    }

    /** Fetches the catalogue ahead of its first use. */
    public void load() {
        load(DataManager.getInstance().context, false, false, null);
    }

    /** The packs the editor's sticker panel can show: the downloaded ones. */
    public void loadItems(Context context, ItemsCallback callback) {
        load(context, false, true, callback);
    }

    public void load(Context context, boolean reloadRemote, final boolean downloadedOnly, final ItemsCallback callback) {
        if (items != null && !reloadRemote) {
            deliver(downloadedOnly, callback);
            return;
        }
        DataManager.getInstance().loadCatalogue(context, "catalogue/stickers.json", TemplateTags.class, TemplateInfo.class, new ItemsCallback() {
            @Override
            public void onItemsLoaded(ArrayList<CollageItem> list) {
                // A failed fetch keeps what was loaded before.
                if (list.size() > 0) {
                    items = list;
                }
                deliver(downloadedOnly, callback);
            }
        });
    }

    private void deliver(boolean downloadedOnly, ItemsCallback callback) {
        if (callback == null) {
            return;
        }
        ArrayList<CollageItem> list = new ArrayList<>();
        if (items != null) {
            for (CollageItem item : items) {
                if (!downloadedOnly || ItemDownloadManager.getInstance().isDownloaded(item.getResourceKey())) {
                    list.add(item);
                }
            }
        }
        callback.onItemsLoaded(list);
    }
}
