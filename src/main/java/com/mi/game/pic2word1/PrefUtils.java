/*
 * Reads and writes single int values in the default shared preferences, where the game keeps its
 * coins and listcounter keys.
 */
package com.mi.game.pic2word1;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int values kept in the app's shared preferences, so coins and progress survive a restart.
 */
class PrefUtils {

    static void setPref(Context context, String key, int value) {
        // apply writes to disk in the background but updates memory at once, so a getPref straight
        // after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    static int getPref(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }
}
