/*
 * Sends a WeChat authorization request for the user-info scope with a fixed state value, and reads
 * the reply when an Observable passes it to update. login keeps its API handle in a static field,
 * so each call replaces the handle from the call before.
 */
package com.elravo.base.login;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Observable;

// 微信登录
public class WxLogin implements ILogin {

  private static IWXAPI iwxapi; // 微信api对象
  private static String state = "liaoliao_state_code"; // 登录请求的state标识

  @Override
  public void logOut(Context context) {

  }

  public static void login(Context context) {
    iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
    iwxapi.registerApp("YOUR_WX_APP_ID");    // 将该app注册到微信
    // 授权登录
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = state;
    iwxapi.sendReq(req);
  }

  // 处理登录回调
  public void update(Observable o, Object arg) {
    // arg must be a BaseResp; any other type throws ClassCastException here.
    BaseResp baseResp = (BaseResp) arg;
    switch (baseResp.errCode) {
      case BaseResp.ErrCode.ERR_AUTH_DENIED: // 拒绝授权
        baseResp.getType();
        break;
      case BaseResp.ErrCode.ERR_OK:         // ok
        // Only a SendAuth response may be cast below, so the type is checked first; successful
        // replies to other request types are skipped.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { // 用于登录
          // 是SendAuth.Resp，所以要强制转化。
          SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
          String code = authResp.code;
        }
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:// 取消登录/取消分享
        baseResp.getType();
        break;
    }
  }


}
