/*
 * Walks the login flows as a new user would, against the stub server: the consent dialog on first
 * launch, WeChat and QQ sign-in, and phone login with an SMS code, plus the frozen account,
 * changed device and unbound identity outcomes. Each test but the consent ones reaches the entry
 * screen through entry(), which marks consent as already given, and then clicks through real
 * activities. TestApp.await is handed lambdas that return null until the expected route, toast,
 * view or code exists. The SMS codes are read straight from the stub's JSON state, so a test can
 * type the right code without any message being sent.
 */
package com.elravo.liaoliao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginActivity;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginCodeActivity;
import com.elravo.liaoliao.login.view.SelectSinglePop;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.AuthActivity;

import cn.elnoza.mobile.liaoliaoapp.TestApp;
import cn.elnoza.mobile.liaoliaoapp.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Logging in from the entry screen as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Read for the SMS codes it stored and for the last request made to a given path.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    private Activity entry() throws Exception {
        // Storing 1 skips the consent dialog, as the first test shows: confirming stores 1, and a
        // later launch has no confirm button.
        SharePreferenceUtils.save(app, "privacy_time", 1);
        return TestApp.launch().get();
    }
    private UserService users() {
        // Looked up through ARouter on each call, so every assertion reads the current login
        // state.
        return (UserService) ARouter.getInstance().build("/login/UserService").navigation();
    }

    @Test
    public void firstRunAsksForConsentOnce() throws Exception {
        // The phone-state permission is granted before launch; after consent the test expects a
        // non-empty device id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = TestApp.launch().get();
        assertEquals("用户协议与隐私政策", TestApp.text(activity, R.id.tv_title));
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, SharePreferenceUtils.getInt(app, "privacy_time"));
        assertTrue(SharePreferenceUtils.getBoolean(app, "first_open"));
        assertFalse(SU.instance().get("device_id").isEmpty());
        // In this setup the stored OAID equals the device id.
        assertEquals(SU.instance().get("device_id"), SU.instance().get("device_oaid"));

        // The second launch finds privacy_time at 1 and shows no consent dialog.
        assertNull(TestApp.launch().get().findViewById(R.id.tv_confirm));
    }

    @Test
    public void cancellingConsentClosesTheScreen() throws Exception {
        Activity activity = TestApp.launch().get();
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancelling stores nothing, so the unset key reads as 0.
        assertEquals(0, SharePreferenceUtils.getInt(app, "privacy_time"));
    }

    @Test
    public void weChatLoginRegistersANewUserAndRoutesOnItsStep() throws Exception {
        entry().findViewById(R.id.iv_login_chat).performClick();
        // The WeChat click starts an activity whose intent is replayed into WXEntryActivity below
        // as the answer.
        Intent answer = TestApp.await(() -> shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        // A new user is routed to the sex step, and the stored loginState marks the user as new.
        assertNotNull(TestApp.await(() -> Routes.lost("/login/UserSex")));
        assertTrue(users().isUserLogin());
        assertTrue(SU.instance().get("loginState").contains("\"isNew\":true"));
    }

    @Test
    public void qqLoginHandsTheQqAnswerOn() throws Exception {
        Activity activity = entry();
        activity.findViewById(R.id.iv_login_qq).performClick();
        // The QQ click starts an activity for a result; its result is handed back to the entry
        // screen two lines down.
        Intent auth = TestApp.await(() -> shadowOf(activity).getNextStartedActivityForResult()).intent;
        Activity qq = Robolectric.buildActivity(AuthActivity.class, auth).create().get();
        shadowOf(activity).receiveResult(auth, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        assertNotNull(TestApp.await(() -> Routes.lost("/login/UserSex")));
        assertTrue(users().isUserLogin());
    }

    @Test
    public void phoneLoginNeedsANetwork() throws Exception {
        Activity activity = entry();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The active network is taken away only for the click and restored right after, so the
        // check sees no network and later steps are unaffected.
        shadowOf(network).setActiveNetworkInfo(null);
        activity.findViewById(R.id.llLogin).performClick();
        shadowOf(network).setActiveNetworkInfo(connected);
        TestApp.idle(); // ButterKnife takes clicks again once the main looper has run
        assertEquals("请检查网络是否可用", ShadowToast.getTextOfLatestToast());
        // No network means the click sends no activeReport request.
        assertNull(server.last("activeReport"));
    }

    @Test
    public void phoneLoginWithTheSmsCodeGoesHome() throws Exception {
        LoginCodeActivity code = codeScreen("13800000001");
        // Picks a code sure to differ from the stored one: if the stub holds 000000, 111111 is
        // typed, otherwise 000000.
        type(code, R.id.et_code, "000000".equals(sms("13800000001")) ? "111111" : "000000");
        code.findViewById(R.id.tv_login).performClick();
        assertEquals("验证码错误", TestApp.await(ShadowToast::getTextOfLatestToast));

        code.findViewById(R.id.tv_resend).performClick();
        // Waits until the stub holds a code for the number before typing it.
        TestApp.await(() -> sms("13800000001"));
        login(code, "13800000001");
        assertNotNull(TestApp.await(() -> Routes.lost("/index/activity")));
        // The stub maps this number to user 1001.
        assertEquals(1001, users().getUserInfo().getUser().getId());
    }

    @Test
    public void frozenAccountShowsTheFrozenPopupWithHelp() throws Exception {
        LoginCodeActivity code = codeScreen("13800000003");
        login(code, "13800000003");
        TestApp.await(() -> code.findViewById(R.id.tv_content));
        // The stub answers this number with a frozen account, shown in a popup on the code screen.
        assertEquals("你的账号因违反平台规范已被冻结", TestApp.text(code, R.id.tv_content));
        // The popup's cancel button opens online help and leaves the user logged out.
        code.findViewById(R.id.tv_cancel).performClick();
        assertNotNull(Routes.lost("/mine/helpOnline"));
        assertFalse(users().isUserLogin());
    }

    @Test
    public void aChangedDeviceAsksForTheFaceCheck() throws Exception {
        login(codeScreen("13800000004"), "13800000004");
        Postcard face = TestApp.await(() -> Routes.lost("/authentication/AuthFaceRecognitionStartActivity"));
        // The scene reaches both the face-check route's extras and the stored session value.
        assertEquals("LoginDeviceChange", face.getExtras().getString("scene"));
        assertEquals("LoginDeviceChange", SU.instance().get("LoginDeviceChange"));
    }

    @Test
    public void anUnboundWeChatIdentityAsksToBindAPhone() throws Exception {
        // The identity the WeChat answer carries here; the bind-phone route is expected to hand it
        // on as openid.
        app.getSharedPreferences("wx_stand_in", Context.MODE_PRIVATE).edit()
                .putString("identity", "0123456789abcdef0123456789abcdef").commit();
        entry().findViewById(R.id.iv_login_chat).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, TestApp.await(() -> shadowOf(app).getNextStartedActivity())).create();
        Postcard bind = TestApp.await(() -> Routes.lost("/login/bindPhone"));
        assertEquals("WX", bind.getExtras().getString("loginType"));
        assertEquals("0123456789abcdef0123456789abcdef", bind.getExtras().getString("openid"));
        // The access token is passed on as well, only checked for being non-empty.
        assertFalse(bind.getExtras().getString("accessToken").isEmpty());
    }

    @Test
    public void bothWeChatSignInsReadTheAnswerTheyAreHanded() {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-1001-1";
        // Both WxLogin classes get the same successful answer with a null first argument; the test
        // passes when neither throws.
        new com.elravo.base.login.WxLogin().update(null, answer);
        new com.elravo.liaoliao.login.login.WxLogin().update(null, answer);
    }

    @Test
    public void singleSelectPreselectsTheOldValueAndHandsTheChoiceOn() throws Exception {
        Activity activity = entry();
        String[] chosen = new String[2];
        // Opens the single-select popup on the INCOME list with B10wA20w as the old value; the
        // callback records the key and label it is given.
        new XPopup.Builder(activity).asCustom(new SelectSinglePop(activity, "INCOME", "B10wA20w", true,
                (key, value) -> { chosen[0] = key; chosen[1] = value; })).show();
        // Lets the popup lay out before its views are read.
        TestApp.frames();
        assertEquals("年收入", TestApp.text(activity, R.id.tvTitle));
        activity.findViewById(R.id.tvOk).performClick();
        assertEquals("B10wA20w", chosen[0]);
        // Confirming without a new choice hands back the preselected key with its display label.
        assertEquals("10-20万", chosen[1]);
    }

    /** From the entry screen's phone button to the code screen, with an SMS code sent. */
    private LoginCodeActivity codeScreen(String phone) throws Exception {
        Activity entry = entry();
        entry.findViewById(R.id.llLogin).performClick();
        Intent login = TestApp.await(() -> shadowOf(app).getNextStartedActivity());
        // The phone button opens LoginActivity and finishes the entry screen.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are live.
        LoginActivity phoneScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        type(phoneScreen, R.id.et_phone, phone);
        phoneScreen.findViewById(R.id.tv_get_code).performClick();
        // Asking for a code starts the code screen once the stub has stored a code for the number.
        Intent next = TestApp.await(() -> shadowOf(phoneScreen).getNextStartedActivity());
        return Robolectric.buildActivity(LoginCodeActivity.class, next).setup().get();
    }

    private void login(LoginCodeActivity code, String phone) {
        // Types the code the stub stored for this number, so the login succeeds as far as the code
        // check.
        type(code, R.id.et_code, sms(phone));
        code.findViewById(R.id.tv_login).performClick();
    }

    private String sms(String phone) {
        // Null when the stub has no code for the number, which lets await keep waiting.
        return server.state.getAsJsonObject("smsCodes").has(phone)
                ? server.state.getAsJsonObject("smsCodes").get(phone).getAsString() : null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
