// Stand-in for the WeChat OpenSDK's WXAPIFactory: makes the app's IWXAPI handle.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /** The app id counts once registerApp is called; checkSignature (of the WeChat app) has nothing to check here. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context);
    }
}
