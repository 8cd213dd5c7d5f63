/*
 * Creates orders through PayUtils for user 1001 and checks the server's requests and its stored
 * "orders" state. It also checks the last WeChat pay request, Alipay's order string and the
 * analytics events. Results posted on EventBus tags are collected in an Events instance that is
 * registered before and unregistered after each test. Most checks first wait, through created(),
 * for the first order-success post, which carries the new out-trade number.
 */
package com.elravo.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.entity.SuccessResult;
import com.blankj.utilcode.util.GsonUtils;
import com.alipay.sdk.app.PayTask;
import com.elravo.base.app.manager.SU;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXApiImpl;
import com.umeng.analytics.MobclickAgent;

import cn.elnoza.mobile.liaoliaoapp.TestApp;
import cn.elnoza.mobile.liaoliaoapp.wxapi.WXPayEntryActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import stubserver.PayApi;
import stubserver.StubServer;

/** Orders through WeChat and Alipay, and the order status, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    private StubServer server;
    private FragmentActivity activity;
    private final Events events = new Events();

    /**
     * Collects each tagged post. The first entry of "orders" is the created order's number, and a
     * reload of an unpaid order adds "".
     */
    public static class Events {
        final List<String> orders = new ArrayList<>();
        final List<String> recharges = new ArrayList<>();
        /**
         * Only the latest WeChat pay response is kept.
         */
        BaseResp payResp;

        @Subscriber(tag = "user_order_success")
        void order(String outTradeNo) {
            orders.add(outTradeNo);
        }

        @Subscriber(tag = "user_recharge_success")
        void recharge(String scene) {
            recharges.add(scene);
        }

        @Subscriber(tag = "wx_pay_result")
        void pay(BaseResp resp) {
            payResp = resp;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.login(server, 1001);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistered so an earlier test's Events does not keep receiving posts in later tests.
        EventBus.getDefault().unregister(events);
    }

    /**
     * Scene 6 is a product the server sells and scene 99 is not; the 3000 fee comes back later as
     * the analytics "amount".
     */
    private static Map<String, Object> order(int scene) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        params.put("feeFen", 3000);
        return params;
    }

    private int requests(String path) {
        int n = 0;
        for (StubServer.Recorded r : server.requests()) {
            // Counts requests whose path is exactly "/api/" plus the given name.
            n += r.path.equals("/api/" + path) ? 1 : 0;
        }
        return n;
    }

    private String created() {
        return TestApp.await(() -> events.orders.isEmpty() ? null : events.orders.get(0));
    }

    @Test
    public void wechatOrderSendsThePayRequestAndStaysUnpaid() {
        PayUtils.createOrder(activity, order(6), PayUtils.PAY_TYPE_WX);
        String outTradeNo = created();

        assertEquals(1, requests("CreateWxpayOrder"));
        // Creating the order stores a "mem_expire" date 30 days after today.
        assertEquals(LocalDate.now().plusDays(30).toString(), SU.instance().get("mem_expire"));
        PayReq req = WXApiImpl.lastPayReq();
        // The prepay id is "wx" followed by the order number, and the signature is 32 characters
        // long.
        assertEquals("wx" + outTradeNo, req.prepayId);
        assertEquals("wx0000000000000001", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals(32, req.sign.length());
        assertEquals("__submit_payment", last(MobclickAgent.recordedEvents()).eventId);
        // The order stays unpaid on the server, since nothing has paid it yet.
        assertEquals("Unpaid", orderState(outTradeNo).get("status").getAsString());

        // WeChat's answer arrives as a started-activity Intent; running WXPayEntryActivity with it
        // posts the user-cancel response.
        Intent answer = shadowOf(activity.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, events.payResp.errCode);
    }

    @Test
    public void failedOrderToastsAndSendsNothing() {
        // Kept so assertSame can prove that no new pay request was made.
        PayReq before = WXApiImpl.lastPayReq();
        PayUtils.createOrder(activity, order(99), PayUtils.PAY_TYPE_WX);

        assertEquals("没有这个商品", toast());
        assertSame(before, WXApiImpl.lastPayReq());
        assertTrue(events.orders.isEmpty());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void alipayOrderIsCancelledByDefault() {
        PayUtils.createOrder(activity, order(6), PayUtils.PAY_TYPE_ALI);
        String outTradeNo = created();

        // With Alipay's default answer the payment is cancelled, and a toast says so.
        assertEquals("取消支付", toast());
        assertEquals(1, requests("CreateAlipayOrder"));
        // The order string begins with the same out-trade number, followed by "&".
        assertTrue(PayTask.lastOrderInfo().startsWith("out_trade_no=" + outTradeNo + "&"));
        assertEquals("Unpaid", orderState(outTradeNo).get("status").getAsString());
    }

    @Test
    public void onlyAPaidOrderCountsAsRecharged() {
        PayUtils.createOrder(activity, order(6), PayUtils.PAY_TYPE_WX);
        String outTradeNo = created();

        // Reloading an unpaid order posts "" as an order success and posts no recharge.
        PayUtils.loadOrder(activity, outTradeNo);
        TestApp.await(() -> events.orders.size() > 1 ? true : null);
        assertEquals("", events.orders.get(1));
        assertTrue(events.recharges.isEmpty());

        // After the server marks the order paid, a reload posts the scene "6" as a recharge and
        // records the fee as "amount". Orders then holds three posts: the creation, the "", and
        // this reload.
        PayApi.markPaid(server, outTradeNo);
        PayUtils.loadOrder(activity, outTradeNo);
        assertEquals("6", TestApp.await(() -> events.recharges.isEmpty() ? null : events.recharges.get(0)));
        assertEquals("3000", last(MobclickAgent.recordedEvents()).attributes.get("amount"));
        assertEquals(3, events.orders.size());
    }

    @Test
    public void payDialogAtItsRouteCreatesAnOrderForItsScene() {
        // The "index" extra of 6 becomes the order's scene, and the dialog's first item is WeChat.
        DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/index/PayFragment").withInt("index", 6).navigation();
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        TestApp.idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        shown.getListView().performItemClick(null, 0, 0);

        String outTradeNo = created();
        assertEquals("6", orderState(outTradeNo).get("scene").getAsString());
        assertEquals("WX", orderState(outTradeNo).get("payType").getAsString());
    }

    @Test
    public void theVipGateShowsThePayDialogWhereWeChatCreatesAnOrder() {
        // A "Vip" needDone result makes toRelease show the pay dialog under the tag "dialog"; its
        // first item creates a WeChat order.
        UserStatusPopUtil.toRelease(activity, GsonUtils.fromJson("{\"needDone\":\"Vip\"}", SuccessResult.class), 1, "周末");
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("WX", orderState(created()).get("payType").getAsString());
    }

    /** The text of the latest toast: the toast library shows its own view around the text. */
    private static String toast() {
        Toast toast = TestApp.await(ShadowToast::getLatestToast);
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject orderState(String outTradeNo) {
        // Reads the server's current state on every call, so it shows changes made after the order
        // was created.
        return server.state.getAsJsonObject("orders").getAsJsonObject(outTradeNo);
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list.
        return list.get(list.size() - 1);
    }
}
