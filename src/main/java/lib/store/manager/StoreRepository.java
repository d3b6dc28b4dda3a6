package lib.store.manager;

import android.content.Context;

import collage.core.model.ItemsCallback;

/**
 * The packs of the store's sticker tab: every pack of the sticker catalogue.
 */
public class StoreRepository {
    private static StoreRepository instance;

    public static StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository();
        }
        return instance;
    }

    public void load(Context context, boolean reloadRemote, ItemsCallback callback) {
        TiezhiRepository.getInstance().load(context, reloadRemote, false, callback);
    }
}
