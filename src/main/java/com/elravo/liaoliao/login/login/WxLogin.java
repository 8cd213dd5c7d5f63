/*
 * Starts a WeChat authorization through the WeChat OpenSDK and takes the reply as an Observer.
 * login creates and registers an IWXAPI for the app id, then sends a SendAuth request for the
 * snsapi_userinfo scope, tagged with a fixed state string. The reply arrives in update from
 * whatever Observable this object is registered with, where the error code picks the branch.
 */
package com.elravo.liaoliao.login.login;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Observable;

public class WxLogin implements ILogin {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 微信登录
     */
    private IWXAPI iwxapi;
    private String state = "liaoliao_state_code";

    @Override
    public void login(Context context) {
        // A new IWXAPI is created on each login call and replaces any earlier one.
        iwxapi= WXAPIFactory.createWXAPI(context,WX_APP_ID,true);
        iwxapi.registerApp(WX_APP_ID);
        SendAuth.Req req=new SendAuth.Req();
        req.scope="snsapi_userinfo";
        req.state=state;
        iwxapi.sendReq(req);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Unchecked cast: an argument that is not a BaseResp throws ClassCastException.
        BaseResp resp= (BaseResp) o;
        int type;
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                type = resp.getType();
                break;
            case BaseResp.ErrCode.ERR_OK:
                type = resp.getType();
                // Only a SendAuth reply carries a code, so the command type guards the cast to
                // SendAuth.Resp.
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                type =  resp.getType();
                break;
        }
    }

    @Override
    public void logOut(Context context) {

    }
}
