/*
 * A screen with no layout that only relays: the SDK parses the incoming intent, and every answer,
 * whatever its error code, goes on the EventBus. Subscribers to that tag must check the result
 * themselves.
 */
package cn.elnoza.mobile.liaoliaoapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/** Receives WeChat's pay answer and posts its PayResp under "wx_pay_result". */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Unlike the sign-in activity, this one posts without filtering by type or error code.
        EventBus.getDefault().post(resp, "wx_pay_result");
    }
}
