// Stand-in for Walle's WalleChannelReader: the channel a channel-stamped APK carries in its signing
// block. The app runs here without such an APK, so there is no channel and callers use their default.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        // Always null here; Walle reads the channel from the APK.
        return null;
    }
}
