/*
 * Both methods use the same default preferences file and store strings only. setPrefData writes
 * synchronously with commit, so a read straight afterwards sees the new value.
 */
package com.cydarex.soru.Utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values kept in the default shared preferences. A key that was never stored reads as "0".
 */
public class PreferencesManager {
    public static String getPrefData(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "0");
    }

    public static void setPrefData(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
