/*
 * Drives the gate popups of UserStatusPopUtil from a started FragmentActivity, using beans and
 * results built from JSON, and checks four things for each gate: the texts it shows, the button it
 * is pressed with, the outcome, and that nothing is left in the content view. Both tests push
 * table rows through check. Before each show, check clears the shared listener log, the routes
 * Routes kept and the toasts, so one row never sees another row's route, call or toast. user must
 * run before a chat or WeChat row, because VIP and non-VIP rows expect different texts and
 * buttons. toast is public and PickPopupsTest uses it too.
 */
package com.elravo.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.R;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rights and review gates: each server reason or needDone shown from a started screen (tables R1 and R2). */
@RunWith(RobolectricTestRunner.class)
public class UserStatusPopUtilTest {
    /**
     * Every bean and result carries this server message: "toast" outcomes compare the latest toast
     * with it, and some gates show it as their title.
     */
    private static final String MSG = "今日次数已用完";
    /**
     * The JSON that the exchange route must receive as rightsCardBean; it holds the card name,
     * type and count that bean puts into every payload.
     */
    private static final String CARD = "{\"cardType\":\"Chat\",\"number\":2,\"cardName\":\"畅聊卡\"}";
    /**
     * Listener method names in call order. check clears the list before each row and then expects
     * it to be empty or to hold exactly the row's outcome.
     */
    private final List<String> calls = new ArrayList<>();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // The stub server is started for its side effects only; this class never uses the returned
        // server.
        TestApp.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Saves a self detail with the given vip and realMan flags, and hasFace always false, through
     * the routed UserService, so the gates shown next see that user.
     */
    private void user(boolean vip, boolean realMan) {
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(GsonUtils.fromJson(
                "{\"vip\":" + vip + ",\"realMan\":" + realMan + ",\"hasFace\":false}", UserSelfDetail.class));
    }

    /**
     * Puts the same string into reason and needDone so that one builder serves both bean types.
     * rightsNum 3 and cardNumber 2 come back in expected texts such as "今日已用完3次权益" and "使用1张畅聊卡".
     */
    private static <T> T bean(String reason, Class<T> type) {
        return GsonUtils.fromJson("{\"reason\":\"" + reason + "\",\"needDone\":\"" + reason + "\",\"msg\":\"" + MSG
                + "\",\"rightsNum\":3,\"cardName\":\"畅聊卡\",\"cardType\":\"Chat\",\"cardNumber\":2}", type);
    }

    /**
     * succ is true only when needDone is "succ". "" and every other value give a refused result
     * carrying MSG.
     */
    private static SuccessResult result(String needDone) {
        return GsonUtils.fromJson("{\"succ\":" + needDone.equals("succ") + ",\"needDone\":\"" + needDone + "\",\"msg\":\"" + MSG + "\"}", SuccessResult.class);
    }

    /**
     * Shows a gate, reads its texts back (id, text pairs), presses a button and checks the outcome:
     * "toast" (the server message, no popup), a route path, "" (only closes) or a listener call.
     */
    private void check(String row, Runnable show, Integer press, String outcome, Object... texts) {
        // Read before the show so that the child count after idle tells whether the popup removed
        // itself.
        ViewGroup content = host.findViewById(android.R.id.content);
        calls.clear();
        // Clears the postcards Routes kept, so Routes.lost finds only a navigation made by this
        // row.
        Routes.LOST.clear();
        ShadowToast.reset();
        show.run();
        // Even indexes hold view ids and odd indexes the expected text. For example,
        // {R.id.tv_title, "知道了"} compares tv_title's text with "知道了".
        for (int i = 0; i < texts.length; i += 2) {
            assertEquals(row, texts[i + 1], ((TextView) host.findViewById((Integer) texts[i])).getText().toString());
        }
        // Rows with no button only check what happens without a tap: a toast, or a route or
        // callback fired at once.
        if (press != null) {
            host.findViewById(press).performClick();
        }
        TestApp.idle();
        // Every row must end with an empty content view: a pressed popup dismisses itself, and a
        // toast row never adds one.
        assertEquals(row, 0, content.getChildCount());
        if (outcome.equals("toast")) {
            assertEquals(row, MSG, toast());
        } else if (outcome.startsWith("/")) {
            // A route passes if Routes kept a postcard for the path or the shadow application
            // recorded a started activity.
            assertTrue(row, Routes.lost(outcome) != null || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
            // The exchange screen must also receive the rights card built from bean's card fields,
            // compared as JSON with CARD.
            if (outcome.equals("/index/ExchangeRightsActivity")) {
                assertEquals(row, CARD, GsonUtils.toJson(Routes.lost(outcome).getExtras().getSerializable("rightsCardBean")));
            }
        }
        // Only an outcome that is not "", not "toast" and not a path is a listener name.
        // "onOtherWx" expects calls to be ["onOtherWx"], while a route row expects no listener
        // call at all.
        assertEquals(row, outcome.isEmpty() || outcome.equals("toast") || outcome.startsWith("/") ? Collections.emptyList()
                : Collections.singletonList(outcome), calls);
    }

    /** The text of the latest toast; the toast library shows its own view around the text. */
    public static String toast() {
        // Waits until a toast exists, then reads its text from the android.R.id.message view
        // inside that toast's view.
        TestApp.await(ShadowToast::getLatestToast);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Records which PopupListener method a private-chat gate calls.
     */
    private final UserStatusPopUtil.PopupListener chat = new UserStatusPopUtil.PopupListener() {
        @Override
        public void onOtherChat() {
            calls.add("onOtherChat");
        }

        @Override
        public void onOtherWx() {
            calls.add("onOtherWx");
        }
    };

    /**
     * Records which WxPopupListener method a WeChat gate calls.
     */
    private final UserStatusPopUtil.WxPopupListener wx = new UserStatusPopUtil.WxPopupListener() {
        @Override
        public void onclickToFetchWeixin() {
            calls.add("onclickToFetchWeixin");
        }

        @Override
        public void onfetchWeixin() {
            calls.add("onfetchWeixin");
        }

        @Override
        public void sayHi() {
            calls.add("sayHi");
        }
    };

    /**
     * Empty, unknown and plain NoRights reasons all fall back to the server toast. Only
     * NoRightsCard and NoRightsHasCards change their popup and button with VIP and with the flow.
     */
    @Test
    public void privateChatAndWeChatReasonsGiveTheirPopupRouteOrCallback() {
        // reason, VIP, for the chat (true) or WeChat (false) flow, button, outcome, texts
        Object[][] rows = {
                {"", false, null, null, "toast"},
                {"NoRealMan", false, null, R.id.tv_confirm, "/authentication/AuthHintActivity",
                        R.id.tv_tip, "为保障平台真实社交环境，继续聊天请完成真人认证！", R.id.tv_confirm, "立即认证"},
                {"NoRights", false, null, null, "toast"},
                {"MissRightsCard", false, null, null, "toast"},
                {"Unknown", false, null, null, "toast"},
                {"DataAudition", false, null, R.id.tv_confirm, "/review/review_processing",
                        R.id.tv_title, "你暂不能发私聊", R.id.tv_content, "你的资料审核中，审核完毕后再发私聊。", R.id.tv_confirm, "查看审核进度"},
                {"ModifyAuditData", false, null, R.id.tv_confirm, "/review/review_processing",
                        R.id.tv_title, "你暂不能发私聊", R.id.tv_content, "你的资料存在问题或正在审核中。", R.id.tv_confirm, "查看问题"},
                {"Suspicious", false, null, R.id.tv_confirm, "",
                        R.id.tv_title, "暂时无法发起私聊", R.id.tv_content, "你的账号行为可疑，暂无法发起私聊", R.id.tv_confirm, "知道了"},
                {"NoRightsCard", true, true, R.id.tv_confirm, "/index/ExchangeRightsActivity",
                        R.id.tv_title, "使用畅聊卡可发私聊", R.id.tv_content, "今日已用完3次权益", R.id.tv_confirm, "使用畅聊卡"},
                {"NoRightsCard", true, false, R.id.tv_confirm, "/index/ExchangeRightsActivity",
                        R.id.tv_title, "使用畅聊卡可添加微信", R.id.tv_content, "今日已用完3次免费添加权益", R.id.tv_confirm, "使用畅聊卡"},
                {"NoRightsCard", false, true, R.id.layout_rights, "/index/ExchangeRightsActivity", R.id.tv_title, "升级VIP可去私聊",
                        R.id.tv_hint_title, "非VIP用户暂无去私聊权益", R.id.tv_card_name, "使用畅聊卡", R.id.tv_content, "既可去私聊，又可添加微信"},
                {"NoRightsCard", false, false, R.id.layout_rights, "/index/ExchangeRightsActivity", R.id.tv_title, "升级VIP可加微信",
                        R.id.tv_hint_title, "非VIP用户暂无加微信权益", R.id.tv_card_name, "使用畅聊卡", R.id.tv_content, "既可去私聊，又可添加微信"},
                {"NoRightsHasCards", true, true, R.id.tv_confirm, "onOtherWx",
                        R.id.tv_title, "使用畅聊卡可发私聊", R.id.tv_content, "今日已用完3次权益", R.id.tv_confirm, "使用1张畅聊卡"},
                {"NoRightsHasCards", true, false, R.id.tv_confirm, "onfetchWeixin",
                        R.id.tv_title, "使用畅聊卡可添加微信", R.id.tv_content, "今日已用完3次免费添加权益", R.id.tv_confirm, "使用1张畅聊卡"},
                {"NoRightsHasCards", false, true, R.id.tv_auth, "onOtherWx", R.id.tv_auth, "使用权益卡"},
                {"NoRightsHasCards", false, false, R.id.tv_auth, "onfetchWeixin", R.id.tv_auth, "使用1张畅聊卡"},
                {"NoRightsHasCards", false, null, R.id.tv_vip, "/mine/vipPageActivity"},
                {"ODNeedGift", false, true, null, "onOtherChat"},
                {"ODNeedGift", false, false, null, "toast"},
                {"NoOpenWeiXin", false, false, R.id.tv_confirm, "sayHi",
                        R.id.tv_title, "Ta隐藏了微信号，私聊破冰吧", R.id.tv_content, "本次不扣除权益", R.id.tv_confirm, "去私聊"},
                {"NoWeiXin", false, false, R.id.tv_confirm, "onclickToFetchWeixin",
                        R.id.tv_title, "Ta忘记填写微信了，提醒一下吧", R.id.tv_content, "填好后会通知你，本次不扣除权益", R.id.tv_confirm, "提醒一下"},
                {"WaitAuthWeiXin", false, false, R.id.tv_confirm, "sayHi", R.id.tv_title, MSG, R.id.tv_content, "", R.id.tv_confirm, "去私聊"},
                {"ToOpenDialog", false, false, R.id.tv_confirm, "sayHi", R.id.tv_title, MSG, R.id.tv_confirm, "去私聊"},
        };
        for (Object[] r : rows) {
            // realMan is always false here, so only the VIP column changes the stored user.
            user((Boolean) r[1], false);
            // Columns from 5 onward are the id/text pairs passed to check.
            Object[] texts = Arrays.copyOfRange(r, 5, r.length);
            String reason = (String) r[0];
            // a row for one flow names it; a row for both (null) runs in each
            if (r[2] == null || (Boolean) r[2]) {
                // reason is a per-iteration local, so the lambda builds the bean for this row's
                // reason.
                check("chat " + reason, () -> UserStatusPopUtil.showPrivateChat(host, bean(reason, PersonChatBean.class), chat),
                        (Integer) r[3], (String) r[4], texts);
            }
            if (r[2] == null || !(Boolean) r[2]) {
                // WxPopupListener has no onOtherWx, so a row that names it expects onfetchWeixin
                // in the WeChat flow. In the rows shown, every onOtherWx row is chat-only, so this
                // mapping never fires.
                String outcome = r[4].equals("onOtherWx") ? "onfetchWeixin" : (String) r[4];
                check("wx " + reason, () -> UserStatusPopUtil.showPrivateWx(host, bean(reason, PersonWeChatBean.class), wx),
                        (Integer) r[3], outcome, texts);
            }
        }
    }

    /**
     * Each release row runs for both types and through both toRelease and showReleaseTip, which
     * must give the same popup. showTip has its own table below.
     */
    @Test
    public void releaseGatesFollowTheNeedDone() {
        // A non-VIP real-man user for every release row.
        user(false, true);
        // type, needDone, button, outcome, texts ("X" is 动态 for type 1, 活动 otherwise)
        Object[][] rows = {
                {"", null, "toast"},
                {"Other", null, "toast"},
                {"DataAudition", R.id.tv_confirm, "/review/review_processing",
                        R.id.tv_title, "你暂不能发布X", R.id.tv_content, "你的资料审核中，审核完毕后再发布。", R.id.tv_confirm, "查看审核进度"},
                {"ModifyAuditData", R.id.tv_confirm, "/review/review_processing",
                        R.id.tv_title, "你暂不能发布X", R.id.tv_content, "你的资料存在问题或正在审核中。", R.id.tv_confirm, "查看问题"},
                {"Real", R.id.tv_confirm, "/authentication/AuthCenterActivity",
                        R.id.tv_tip, "只有完成真人认证才能发布X", R.id.tv_confirm, "完成认证，免费发布"},
                {"RealOrVip", R.id.tv_confirm_vip, "/mine/vipPageActivity", R.id.tv_content, "真人认证或成为VIP后才可以发布X",
                        R.id.tv_confirm_auth, "前往认证", R.id.tv_confirm_vip, "成为VIP"},
                {"RealOrVip", R.id.tv_confirm_auth, "/authentication/AuthHintActivity"},
                {"Suspicious", R.id.tv_confirm, "",
                        R.id.tv_title, "暂时无法发布X", R.id.tv_content, "你的账号行为可疑，暂无法发布X", R.id.tv_confirm, "知道了"},
        };
        for (int type : new int[]{1, 2}) {
            String x = type == 1 ? "动态" : "活动";
            for (Object[] r : rows) {
                // The copy keeps "X" in the shared row, so the type 2 pass can still replace it.
                Object[] texts = Arrays.copyOfRange(r, 3, r.length);
                // Only odd indexes are texts, so ids are skipped. For type 1, "你暂不能发布X" becomes
                // "你暂不能发布动态".
                for (int i = 1; i < texts.length; i += 2) {
                    texts[i] = ((String) texts[i]).replace("X", x);
                }
                // toRelease also takes a topic name; only the success test checks it.
                check("toRelease " + type + " " + r[0], () -> UserStatusPopUtil.toRelease(host, result((String) r[0]), type, "周末"),
                        (Integer) r[1], (String) r[2], texts);
                check("showReleaseTip " + type + " " + r[0], () -> UserStatusPopUtil.showReleaseTip(host, result((String) r[0]), type),
                        (Integer) r[1], (String) r[2], texts);
            }
        }
        // showTip uses generic texts. The audit rows expect an empty title, and Suspicious routes
        // to the help page instead of only closing.
        Object[][] tips = {
                {"", null, "toast"},
                {"Other", null, "toast"},
                {"DataAudition", R.id.tv_confirm, "/review/review_processing",
                        R.id.tv_title, "", R.id.tv_content, "你的资料审核中，审核完毕后再试。", R.id.tv_confirm, "查看审核进度"},
                {"ModifyAuditData", R.id.tv_confirm, "/review/review_processing",
                        R.id.tv_title, "", R.id.tv_content, "你的资料存在问题或正在审核中。", R.id.tv_confirm, "查看问题"},
                {"Real", R.id.tv_confirm, "/authentication/AuthCenterActivity", R.id.tv_tip, "请先完成真人认证", R.id.tv_confirm, "去认证"},
                {"RealOrVip", R.id.tv_confirm_auth, "/authentication/AuthHintActivity", R.id.tv_content, "请先完成真人认证或成为VIP"},
                {"Suspicious", R.id.tv_confirm, "/mine/helpOnline",
                        R.id.tv_title, "暂时无法操作", R.id.tv_content, "你的账号有可疑记录，暂时不能操作", R.id.tv_confirm, "联系客服"},
        };
        for (Object[] r : tips) {
            check("showTip " + r[0], () -> UserStatusPopUtil.showTip(host, result((String) r[0])),
                    (Integer) r[1], (String) r[2], Arrays.copyOfRange(r, 3, r.length));
        }
        // The Vip row opens the pay dialog: PayUtilsTest.
    }

    @Test
    public void anAllowedReleaseOpensTheReleaseScreen() {
        // An allowed release opens no popup: type 2 goes to play_release and type 1 to
        // action_release.
        check("play", () -> UserStatusPopUtil.toRelease(host, result("succ"), 2, "周末"), null, "/trend/play_release");
        check("action", () -> UserStatusPopUtil.toRelease(host, result("succ"), 1, "周末"), null, "/trend/action_release");
        // The topic passed to toRelease arrives as mTopicName.
        assertEquals("周末", Routes.lost("/trend/action_release").getExtras().getString("mTopicName"));
        check("tip", () -> UserStatusPopUtil.showReleaseTip(host, result("succ"), 1), null, "/trend/action_release");
        // check cleared the kept routes before the tip row, so this postcard is showReleaseTip's.
        // It takes no topic and carries an empty mTopicName.
        Postcard action = Routes.lost("/trend/action_release");
        assertEquals("", action.getExtras().getString("mTopicName"));
    }
}
