/*
 * Opens each popup over a bare FragmentActivity and uses the content root's child count to tell
 * whether it is still showing. Buttons are tapped after a one-second looper advance, and VIP or
 * authentication pages are checked as requests in Routes.LOST. The like-limit texts come from the
 * "fav_num_tips" config, which a load stores, combined with the realMan and hasFace flags of the
 * saved user detail.
 */
package com.elravo.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.R;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.UserOperationUtil;
import com.lxj.xpopup.XPopup;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The rights-card, like-limit and location popups over a started screen. */
@RunWith(RobolectricTestRunner.class)
public class RightsPopupsTest {
    private final List<String> calls = new ArrayList<>();
    private StubServer server;
    private FragmentActivity host;
    /**
     * One child while a popup is attached, none once it is dismissed.
     */
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = host.findViewById(android.R.id.content);
    }

    /**
     * The clock moves a second before each click so a popup's tap guard lets it through.
     */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.findViewById(id).performClick();
        TestApp.idle();
    }

    /**
     * Saves a detail with only the two flags set that pick the like-limit popup's texts and route.
     */
    private void user(boolean realMan, boolean hasFace) {
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(GsonUtils.fromJson(
                "{\"realMan\":" + realMan + ",\"hasFace\":" + hasFace + "}", UserSelfDetail.class));
    }

    /**
     * The confirm listener only records the call and never dismisses, which the child count checks
     * below rely on.
     */
    private IndexChatFreelyPop freely(String card) {
        IndexChatFreelyPop pop = new IndexChatFreelyPop(host).setMainTitleText("升级VIP可加微信").setHintTitleText("")
                .setTitleText("使用" + card).setTitleContent(card).setIndexChatFreelyListener(p -> calls.add("confirm"));
        new XPopup.Builder(host).asCustom(pop).show();
        return pop;
    }

    @Test
    public void rightsCardPopupSellsTheCardOrVip() {
        freely("畅聊卡");
        assertEquals("升级VIP可加微信", TestApp.text(host, R.id.tv_title));
        assertEquals("使用畅聊卡", TestApp.text(host, R.id.tv_card_name));
        // The content line depends on the card name: 畅聊卡 gives this text, and 微信卡 gives
        // "可添加1位异性微信".
        assertEquals("既可去私聊，又可添加微信", TestApp.text(host, R.id.tv_content));
        tap(R.id.layout_rights);
        assertEquals("[confirm]", calls.toString());
        assertEquals(1, content.getChildCount()); // the listener decides when it closes
        // The VIP button both dismisses the popup and requests the VIP page.
        tap(R.id.layout_vip);
        assertEquals(0, content.getChildCount());
        assertNotNull(Routes.lost("/mine/vipPageActivity"));

        freely("微信卡");
        assertEquals("可添加1位异性微信", TestApp.text(host, R.id.tv_content));
        tap(R.id.iv_close);
        assertEquals(0, content.getChildCount());
        freely("微信卡");
        // Emptied so the wait below can only pass on a value newly stored by the image tap's
        // config load.
        SU.instance().set("fav_num_tips", "");
        tap(R.id.iv_image);
        assertEquals(0, content.getChildCount());
        // The image tap dismisses the popup and loads the "fav_num_tips" config, which is then
        // stored as the JSON with both limits.
        assertEquals("{\"maleReal\":30,\"maleNoReal\":5}", TestApp.await(() -> SU.instance().get("fav_num_tips").isEmpty() ? null : SU.instance().get("fav_num_tips")));
        assertEquals("{\"key\":\"fav_num_tips\"}", server.last("loadSystemConfig").body);
    }

    @Test
    public void likeLimitPopupShowsTheLimitsOfTheUsersCheck() {
        // The config is loaded first; the numbers 30 and 5 in the tips below come from its
        // maleReal and maleNoReal values.
        UserOperationUtil.loadSystemConfig(host);
        TestApp.await(() -> SU.instance().get("fav_num_tips").isEmpty() ? null : true);
        // A real user sees only the 30-like tip, and the rights button is hidden.
        user(true, true);
        new XPopup.Builder(host).asCustom(new LoveFreelyPop(host)).show();
        assertEquals("普通认证用户最多喜欢30位", TestApp.text(host, R.id.tv_tip));
        assertEquals(View.GONE, host.findViewById(R.id.layout_rights).getVisibility());
        tap(R.id.layout_vip);
        assertNotNull(Routes.lost("/mine/vipPageActivity"));

        // user, route of the check button
        Object[][] rows = {{false, false, "/authentication/AuthHintActivity"}, {false, true, "/authentication/AuthCenterActivity"}};
        for (Object[] r : rows) {
            user((Boolean) r[0], (Boolean) r[1]);
            new XPopup.Builder(host).asCustom(new LoveFreelyPop(host)).show();
            assertEquals("未认证用户最多喜欢5位", TestApp.text(host, R.id.tv_tip));
            assertEquals("认证后最多喜欢30位", TestApp.text(host, R.id.tv_tip_real));
            // Cleared so each row's assertion sees only its own request.
            Routes.LOST.clear();
            tap(R.id.layout_rights);
            assertEquals(0, content.getChildCount());
            assertNotNull((String) r[2], Routes.lost((String) r[2]));
        }
        new XPopup.Builder(host).asCustom(new LoveFreelyPop(host)).show();
        tap(R.id.iv_close);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void locationPopupHandsEachButtonToTheListener() {
        new XPopup.Builder(host).asCustom(new CommonLocationPop(host).setTvTip("开启定位，看看附近的人").setTvConfirm("去开启")
                .setCuListener(new CommonLocationPop.CuListener() {
                    @Override
                    public void confirm(CommonLocationPop pop) {
                        calls.add("confirm");
                    }

                    @Override
                    public void cancel(CommonLocationPop pop) {
                        calls.add("cancel");
                    }
                })).show();
        assertEquals("开启定位，看看附近的人", TestApp.text(host, R.id.tv_tip));
        assertEquals("去开启", TestApp.text(host, R.id.tv_confirm));
        tap(R.id.tv_confirm);
        host.findViewById(R.id.tv_confirm).performClick(); // a repeat at once is dropped
        tap(R.id.iv_close);
        tap(R.id.tvClose);
        assertEquals("[confirm, cancel, cancel]", calls.toString());
        // One child remains: none of these buttons closed the popup.
        assertEquals(1, content.getChildCount());
    }
}
