// Stand-in for the Umeng common SDK's UMConfigure: keeps the app key, channel and init state, and
// answers the device's OAID. There is no device OAID service here, so the OAID is an id made once
// per install (a random UUID) and kept in SharedPreferences.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public final class UMConfigure {
    private static final String PREFS = "umeng_stand_in";
    private static final String KEY_OAID = "oaid";

    private static String appKey;
    private static String channel;
    private static boolean initDone;

    private UMConfigure() {
    }

    /** Before the user's consent: only keeps the key and channel; nothing is collected. */
    public static synchronized void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    /** After the user's consent: the SDK is started with these values. */
    public static synchronized void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // deviceType and pushSecret are ignored in this stub; the Umeng SDK uses them for the kind
        // of device and for push.
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        initDone = true;
    }

    /**
     * This stub has an empty body, while the Umeng SDK turns its logcat output on or off here.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    /** Hands the OAID of this install to the listener. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid;
        synchronized (UMConfigure.class) {
            oaid = prefs.getString(KEY_OAID, null);
            if (oaid == null) {
                oaid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_OAID, oaid).apply();
            }
        }
        listener.onGetOaid(oaid);
    }

    /** The id the SDK gives this install: the OAID when the device has one. */
    public static String getUMIDString(Context context) {
        String[] umid = new String[1];
        getOaid(context, oaid -> umid[0] = oaid);
        return umid[0];
    }

    public static synchronized boolean getInitStatus() {
        return initDone;
    }
}
