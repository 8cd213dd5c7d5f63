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
}
