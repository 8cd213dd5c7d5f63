// Stand-in for the Tencent IM chat UI kit: the kit's start-up. Messages are kept in memory by the
// stand-in's chat classes; there is no IM server.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public final class TUIKit {
    private static Context appContext;

    private TUIKit() {
    }

    public static void init(Context context, int sdkAppId) {
        // sdkAppId is ignored; the real TUIKit initializes the IM SDK with it.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
