/*
 * All values go to one private preferences file named "config", read and written by key.
 */
package com.elravo.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Flags and counters of the app, kept in SharedPreferences. */
public final class SharePreferenceUtils {
    private SharePreferenceUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        // A key that was never saved reads as 0, or as false below, so unset and saved-zero look
        // the same.
        return preferences(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void save(Context context, String key, int value) {
        // apply writes to disk in the background, and the new value is readable at once within
        // this process.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
