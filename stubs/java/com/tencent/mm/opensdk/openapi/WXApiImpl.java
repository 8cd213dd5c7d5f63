// Stand-in for the WeChat app and its sign-in and pay services, behind the OpenSDK's IWXAPI.
// The WeChat app counts as installed, at API level WECHAT_API_LEVEL.
// Sign-in: sendReq(SendAuth.Req) answers as WeChat does, by starting the calling app's activity
// <context.getPackageName()>.wxapi.WXEntryActivity (explicit Intent, FLAG_ACTIVITY_NEW_TASK) with
// the answer in extras; handleIntent(thatIntent, handler) rebuilds a SendAuth.Resp (ERR_OK, code,
// the request's state) and calls handler.onResp.
// Auth code format: "wx-<identity>-<n>". <identity> is this install's WeChat identity: 32 lowercase
// hex digits, made once and kept in SharedPreferences "wx_stand_in". <n> is a decimal sequence
// number (from 1, also kept there) that makes each code one-time. A backend maps a code to its
// identity by the part between the first and the last '-'.
// Pay: WeChat here takes no money. sendReq(PayReq) records the request (lastPayReq()) and answers
// unpaid, as WeChat does when the user backs out: it starts <package>.wxapi.WXPayEntryActivity the
// same way, and handleIntent rebuilds a PayResp with errCode ERR_USER_CANCEL and the prepayId.
// Only a test's own call may set another answer: setNextPayErrCode(code), used for the next PayReq only.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXApiImpl implements IWXAPI {
    static final int WECHAT_API_LEVEL = 0x28000000;

    private static final String PREFS = "wx_stand_in";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_SEQUENCE = "auth_sequence";
    private static final String EXTRA_COMMAND = "_wx_stand_in_command";
    private static final String EXTRA_ERR_CODE = "_wx_stand_in_err_code";
    private static final String EXTRA_CODE = "_wx_stand_in_code";
    private static final String EXTRA_STATE = "_wx_stand_in_state";
    private static final String EXTRA_PREPAY_ID = "_wx_stand_in_prepay_id";

    private static PayReq lastPayReq;
    private static Integer nextPayErrCode;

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
        // Always true; the OpenSDK checks whether the WeChat package is installed.
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    /** Nothing is sent before registerApp; sign-in and pay requests are answered. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (registeredAppId == null) {
            return false;
        }
        Intent intent = new Intent();
        String pkg = context.getPackageName();
        if (req.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_CODE, newAuthCode(context));
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        } else if (req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, takePayAnswer((PayReq) req));
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
        } else {
            // Any other request, such as a share, is refused with false, while the OpenSDK passes
            // those to WeChat as well.
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COMMAND, req.getType());
        context.startActivity(intent);
        return true;
    }

    /** Answers true when the intent carries a WeChat answer, which then goes to handler.onResp. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        int command = intent == null ? 0 : intent.getIntExtra(EXTRA_COMMAND, 0);
        BaseResp resp;
        if (command == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            auth.state = intent.getStringExtra(EXTRA_STATE);
            resp = auth;
        } else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp = pay;
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        handler.onResp(resp);
        return true;
    }

    private static synchronized int takePayAnswer(PayReq req) {
        lastPayReq = req;
        int code = nextPayErrCode == null ? BaseResp.ErrCode.ERR_USER_CANCEL : nextPayErrCode;
        nextPayErrCode = null;
        return code;
    }

    /** For tests: the last PayReq sent to WeChat. */
    public static synchronized PayReq lastPayReq() {
        return lastPayReq;
    }

    /** For tests: the errCode WeChat answers to the next PayReq (once). */
    public static synchronized void setNextPayErrCode(int errCode) {
        nextPayErrCode = errCode;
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
