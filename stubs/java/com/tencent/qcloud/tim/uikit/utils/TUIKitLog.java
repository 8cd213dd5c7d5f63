// Stand-in for the Tencent IM chat UI kit's TUIKitLog: writes to Android's log.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
