// Stand-in for MaterialPreferences (com.yarolegovich.mp, not served): its storage helper, kept
// under the obfuscated name the callers use (com.yarolegovich.mp.e.a.a(context)). It hands on to
// the platform's default SharedPreferences, which the settings screen writes to.
package com.yarolegovich.mp.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class a {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
