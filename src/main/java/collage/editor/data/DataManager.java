package collage.editor.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.loader.FileLoader;
import app.core.loader.callback.TextCallback;
import area.OssFileLoader;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import collage.core.model.ItemsCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's downloaded data: the folder packs unpack into (storage), the loader that fetches
 * catalogues, thumbnails and packs, and the application context they are kept under.
 */
public class DataManager {
    private static DataManager instance;

    public Context context;
    public File storage;
    public FileLoader fileLoader;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Called once by the application: sets the storage folder and starts the OSS file loader.
     */
    public static void init(Context context) {
        DataManager manager = getInstance();
        manager.context = context.getApplicationContext();
        manager.storage = new File(manager.context.getFilesDir(), "download");
        manager.storage.mkdirs();
        manager.fileLoader = new OssFileLoader();
        manager.fileLoader.init(manager.context);
    }

    /**
     * Reads a catalogue (a JSON array of packs) into packClass items; each pack's "subItems"
     * become subItemClass items in its items list. The callback runs on the main thread, with an
     * empty list when the catalogue could not be fetched.
     */
    public void loadCatalogue(Context context, String key, final Class<? extends CollageItem> packClass,
                              final Class<? extends CollageItemBase> subItemClass, final ItemsCallback callback) {
        fileLoader.loadText(context, key, new TextCallback() {
            @Override
            public void onResult(boolean success, String text) {
                final ArrayList<CollageItem> items = new ArrayList<>();
                if (success) {
                    Gson gson = new Gson();
                    for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
                        CollageItem item = gson.fromJson(element, packClass);
                        JsonObject object = element.getAsJsonObject();
                        if (object.has("subItems")) {
                            for (JsonElement subItem : object.getAsJsonArray("subItems")) {
                                item.items.add(gson.fromJson(subItem, subItemClass));
                            }
                        }
                        items.add(item);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onItemsLoaded(items);
                    }
                });
            }
        });
    }
}
