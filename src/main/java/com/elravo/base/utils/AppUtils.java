/*
 * Static helpers: the analytics SDK's install id and a check on the characters of a nick.
 */
package com.elravo.base.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/** App helpers. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The device id the analytics SDK gave this install. */
    public static String getUMIDString(Context context) {
        return UMConfigure.getUMIDString(context);
    }

    /** true when a nick holds only Chinese characters, letters and digits. */
    public static boolean checkNickName(String nick) {
        // matches needs the whole nick to fit and + needs at least one character, so "" gives
        // false, and "ab_1" gives false for the underscore.
        return nick.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]+");
    }
}
