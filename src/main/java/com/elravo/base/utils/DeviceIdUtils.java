/*
 * Reads identifiers for request headers; both methods return "" instead of null.
 */
package com.elravo.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/** Device identifiers for the request headers. */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /** The IMEI, or "" where the system does not give it (no permission, or Android 10 and later). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service and a null id both end as "", and a denied permission
            // throws SecurityException, which is caught below.
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The OAID as the device code, or "" when it is all zeros (the user limited ad tracking). */
    public static String getOaid(String oaid) {
        // Null or empty input, or text made only of '0' and '-' characters, gives ""; any other
        // character keeps the text unchanged.
        return TextUtils.isEmpty(oaid) || oaid.replace("0", "").replace("-", "").isEmpty() ? "" : oaid;
    }
}
