/*
 * Hands out one shared instance, created lazily under a lock, whose get and set read and write
 * strings in the "SU" preferences file of the current application.
 */
package com.elravo.base.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The app's string store: each key's value kept in SharedPreferences, "" when absent. */
public final class SU {
    private static SU instance;
    private SU() {
    }

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("SU", Context.MODE_PRIVATE);
    }

    public static synchronized SU instance() {
        if (instance == null) {
            instance = new SU();
        }
        return instance;
    }

    public String get(String key) {
        return preferences().getString(key, "");
    }

    public void set(String key, String value) {
        // apply() writes to disk in the background, but a later get already sees the new value.
        preferences().edit().putString(key, value).apply();
    }
}
