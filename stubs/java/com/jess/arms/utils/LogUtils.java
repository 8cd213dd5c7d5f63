// Stand-in for the MVPArms framework: debug logging.
package com.jess.arms.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void debugInfo(String message) {
        // A null message is logged as null here, where MVPArms skips empty messages.
        Log.d("MVPArms", message == null ? "null" : message);
    }
}
