/*
 * Shared end of every login: a LoginResult from any login screen goes through handle, which picks
 * one outcome. A frozen account gets a popup, and an account without a phone goes to the bind
 * screen. A successful login saves the token through the route path UserServiceImpl declares, logs
 * an analytics event, keeps the result in SU, and then routes to face check or to the registration
 * check.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.base.AuthenticationScene;
import com.elravo.base.interfaces.PopCallback;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.DongjiePopUtil;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** 登录结果: what the entry screen and the phone login do with the server's login answer. */
final class LoginResultHandler {
    private LoginResultHandler() {
    }

    /**
     * Static and stateless; because each branch returns, one call makes at most one of popup,
     * navigation or message happen.
     */
    static void handle(AppBaseActivity<?> activity, LoginResult loginResult) {
        // A null result is dropped without any message.
        if(null == loginResult){
            return;
        }

        // Checks run in this order: frozen, then missing phone, then success. Anything else shows
        // the server message.
        if (loginResult.isFrozen()) {
            // ok and cancel have no action of their own.
            DongjiePopUtil.showOpenPop(activity, "账号冻结提示", loginResult.getMsg(), "知道了", new PopCallback() {
                @Override
                public void ok() {
                }
                // The second button of the frozen-account popup opens online help.
                @Override
                public void other() {
                    // 联系客服
                    ARouter.getInstance().build("/mine/helpOnline").navigation();
                }
                @Override
                public void cancel() {
                }
            });
            return;
        }

        //未绑定手机
        if (loginResult.isNotBindPhone()) {
            // Requires getAccessTokenInfo() to be non-null. The bind screen gets the login type,
            // token and openid to finish this login.
            ARouter.getInstance().build("/login/bindPhone")
                    .withString("loginType", loginResult.getLoginType())
                    .withString("accessToken", loginResult.getAccessTokenInfo().getAccessToken())
                    .withString("openid", loginResult.getAccessTokenInfo().getOpenId())
                    .navigation();
            return;
        }

        // Success is acted on only after both earlier checks fail, so a frozen account is never
        // saved even if isSucc is also true.
        if (loginResult.isSucc()) {
            //保存登录信息
            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            // User info is saved before the analytics and the routing below.
            userService.saveUserInfo(loginResult.getUserToken());

            Map<String, String> userMap=new HashMap<>();
            // This needs a token that carries a user, the same shape isUserLogin checks for; the
            // id is sent as text.
            userMap.put("userid",loginResult.getUserToken().getUser().getId() + "");
            // New accounts are counted as __register and others as __login, both tagged with the
            // user id.
            if (loginResult.isNew()) {
                // The event id and the map, which holds only userid, go to MobclickAgent as given.
                MobclickAgent.onEvent(activity, "__register", userMap);
            } else {
                MobclickAgent.onEvent(activity, "__login", userMap);
            }
            // The whole result is kept as JSON under loginState.
            SU.instance().set("loginState", GsonUtils.toJson(loginResult));
            // 判断是否需要实名认证
            if (loginResult.isRealFace()) {
                // The scene is both stored and passed to the face-check screen.
                SU.instance().set("LoginDeviceChange", AuthenticationScene.LoginDeviceChange.toString());
                ARouter.getInstance().build("/authentication/AuthFaceRecognitionStartActivity")
                        .withString("scene", AuthenticationScene.LoginDeviceChange.toString())
                        .navigation();
            } else {
                JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
                // With no face check, control passes to getRegisterInfo on the jump service, which
                // is looked up by route path at call time.
                jumpService.getRegisterInfo();
            }
            return;
        }

        activity.showMessage(loginResult.getMsg());
    }
}
