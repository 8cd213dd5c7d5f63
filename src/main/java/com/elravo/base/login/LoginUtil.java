/*
 * Starts WeChat authorization login only when the WeChat app is installed and reports a high
 * enough API level, handing the request to WxLogin; logOut picks a login type by its flag string.
 */
package com.elravo.base.login;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginUtil {

    /**
     * 微信登录(未安装微信或版本过低时不处理)
     */
    public static void loginWX(Context context) {
        if (canUseWX(context)) {
            WxLogin.login(context);
        }
    }

    private static boolean canUseWX(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID"); //自己填写可用的APPID
        // Both checks must pass, so an older or missing WeChat makes loginWX return without doing
        // anything.
        boolean fSupportWX = iwxapi.getWXAppSupportAPI() >= 0x22000001;
        return fSupportWX && iwxapi.isWXAppInstalled();
    }

    /**
     * 删除第三方登录
     *
     * @param flag 登录类型("QQ" 或 "WX")
     */
    public void logOut(String flag) {
        switch (flag) {
            case "QQ":
                //QQ
                new QqLogin();
                break;
            case "WX":
                //微信
                new WxLogin();
                break;
        }
    }
}
