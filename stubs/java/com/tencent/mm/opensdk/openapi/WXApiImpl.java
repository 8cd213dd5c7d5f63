// Stand-in for the WeChat app and its sign-in service, behind the OpenSDK's IWXAPI.
// The WeChat app counts as installed, at API level WECHAT_API_LEVEL.
// Sign-in: sendReq(SendAuth.Req) answers as WeChat does, by starting the calling app's activity
// <context.getPackageName()>.wxapi.WXEntryActivity (explicit Intent, FLAG_ACTIVITY_NEW_TASK) with
// the answer in extras; handleIntent(thatIntent, handler) rebuilds a SendAuth.Resp (ERR_OK, code,
// the request's state) and calls handler.onResp.
// Auth code format: "wx-<identity>-<n>". <identity> is this install's WeChat identity: 32 lowercase
// hex digits, made once and kept in SharedPreferences "wx_stand_in". <n> is a decimal sequence
// number (from 1, also kept there) that makes each code one-time. A backend maps a code to its
// identity by the part between the first and the last '-'.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

class WXApiImpl implements IWXAPI {
    static final int WECHAT_API_LEVEL = 0x28000000;

    private static final String PREFS = "wx_stand_in";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_SEQUENCE = "auth_sequence";
    private static final String EXTRA_COMMAND = "_wx_stand_in_command";
    private static final String EXTRA_ERR_CODE = "_wx_stand_in_err_code";
    private static final String EXTRA_CODE = "_wx_stand_in_code";
    private static final String EXTRA_STATE = "_wx_stand_in_state";

    private final Context context;
    private String registeredAppId;

    WXApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public int getWXAppSupportAPI() {
        return WECHAT_API_LEVEL;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    /** Nothing is sent before registerApp; only the sign-in request is answered. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (registeredAppId == null || req.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Req auth = (SendAuth.Req) req;
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDAUTH);
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        intent.putExtra(EXTRA_CODE, newAuthCode(context));
        intent.putExtra(EXTRA_STATE, auth.state);
        context.startActivity(intent);
        return true;
    }

    /** Answers true when the intent carries a WeChat answer, which then goes to handler.onResp. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }

    private static synchronized String newAuthCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String identity = prefs.getString(KEY_IDENTITY, null);
        if (identity == null) {
            identity = UUID.randomUUID().toString().replace("-", "");
        }
        long sequence = prefs.getLong(KEY_SEQUENCE, 0) + 1;
        prefs.edit().putString(KEY_IDENTITY, identity).putLong(KEY_SEQUENCE, sequence).commit();
        return "wx-" + identity + "-" + sequence;
    }
}
