/*
 * A screen with no layout that WeChat opens with its answer. onCreate hands the incoming intent to
 * the WeChat SDK, which calls back onReq or onResp, and the activity then finishes at once. Only a
 * successful sign-in answer is posted on the EventBus, so a failed or cancelled sign-in sends
 * nothing.
 */
package cn.elnoza.mobile.liaoliaoapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elravo.base.entity.WxBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/** Receives WeChat's sign-in answer and posts its code under "wx_success" for the login screen. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Checking the type first is what makes the cast to SendAuth.Resp hold.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBus.getDefault().post(new WxBean(((SendAuth.Resp) resp).code), "wx_success");
        }
    }
}
