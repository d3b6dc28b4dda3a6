// Stand-in for MaterialPreferences (com.yarolegovich.mp, not served): the storage module, which
// writes to the platform's default SharedPreferences.
package com.yarolegovich.mp.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MaterialPreferences {
    public static StorageModule getStorageModule(Context context) {
        return new StorageModule(PreferenceManager.getDefaultSharedPreferences(context));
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
