// Stand-in for MaterialPreferences (com.yarolegovich.mp, not served): the storage module, which
// writes to the same SharedPreferences that com.yarolegovich.mp.e.a.a(context) reads.
package com.yarolegovich.mp.io;

import android.content.Context;
import android.content.SharedPreferences;

public class MaterialPreferences {
    public static StorageModule getStorageModule(Context context) {
        return new StorageModule(com.yarolegovich.mp.e.a.a(context));
    }

    public static class StorageModule {
        private final SharedPreferences prefs;

        StorageModule(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void saveString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
