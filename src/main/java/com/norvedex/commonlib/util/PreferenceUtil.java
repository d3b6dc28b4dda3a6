/*
 * Reads and writes boolean, string and long values in the app's default SharedPreferences,
 * fetching the store anew from the given context on each call. Writes use apply, which updates
 * memory at once and saves to disk in the background without reporting failure. Reading a key that
 * was stored as another type throws ClassCastException.
 */
package com.norvedex.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    private static SharedPreferences prefs(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return prefs(ctx).getBoolean(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context ctx, String key, String defValue) {
        return prefs(ctx).getString(key, defValue);
    }

    public static void putString(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static long getLong(Context ctx, String key, long defValue) {
        return prefs(ctx).getLong(key, defValue);
    }

    public static void putLong(Context ctx, String key, long value) {
        prefs(ctx).edit().putLong(key, value).apply();
    }
}
