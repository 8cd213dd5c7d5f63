/*
 * Shows GiftBottomPopup over a bare FragmentActivity for a logged-in user, whose saved detail is
 * copied from the server's "users" array. The popup's confirm and cancel calls are recorded in
 * calls. Taps go through tap(), which first moves the main looper's clock a second so a click is
 * not dropped. row() reads the bound list items back as names with selection marks.
 */
package com.elravo.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.R;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.UserStatusPopUtilTest;
import com.google.gson.JsonArray;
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

/** The private-chat gift sheet over a chat screen, with the gifts of the stub server. */
@RunWith(RobolectricTestRunner.class)
public class GiftBottomPopupTest {
    /**
     * The gift names passed to confirm and the word "cancel", in call order; tests compare the
     * whole list.
     */
    private final List<String> calls = new ArrayList<>();
    private StubServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void show(int userId) {
        TestApp.login(server, userId);
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(GsonUtils.fromJson(
                server.state.getAsJsonArray("users").get(userId - 1001).toString(), UserSelfDetail.class));
        new XPopup.Builder(host).asCustom(new GiftBottomPopup(host).setCuListener(new GiftBottomPopup.CuListener() {
            @Override
            public void confirm(GiftBottomPopup pop, GiftBean bean) {
                calls.add(bean.getName());
            }

            @Override
            public void cancel(GiftBottomPopup pop) {
                calls.add("cancel");
            }
        })).show();
    }

    /** Taps after the tap guard's pause. */
    private void tap(View view) {
        // idleFor advances the paused main looper by one second and runs whatever falls due in
        // that time, before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        TestApp.idle();
    }

    private String row(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Each child becomes its name, with "*" if the item is selected, joined by spaces. For
            // example, "玫瑰* 巧克力 钻戒" means three gifts with the first one selected.
            s.append(((TextView) item.findViewById(R.id.tv_name)).getText()).append(item.isSelected() ? "*" : "").append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void listsTheChatGiftsAndHandsOnTheOneTapped() {
        show(1001);
        RecyclerView list = host.findViewById(R.id.rlv_recycler);
        // The lambda stays null until three rows are bound, so the assertions below see the full
        // list.
        assertNotNull(TestApp.await(() -> list.getChildCount() == 3 ? list : null));
        // The first gift starts selected.
        assertEquals("玫瑰* 巧克力 钻戒", row(list));
        assertEquals("赠送礼物后即可发起私聊", TestApp.text(host, R.id.iv_user_agreement));
        assertEquals(View.VISIBLE, host.findViewById(R.id.lin_upgrade).getVisibility());

        // Tapping the third item moves the mark there; frames() runs before the rows are read
        // again.
        tap(list.getChildAt(2));
        TestApp.frames();
        assertEquals("玫瑰 巧克力 钻戒*", row(list));
        // "Next" confirms the selected 钻戒, the close button reports "cancel", and the upgrade row
        // requests the VIP page.
        tap(host.findViewById(R.id.tv_next));
        tap(host.findViewById(R.id.iv_cancel));
        tap(host.findViewById(R.id.lin_upgrade));
        assertEquals("[钻戒, cancel]", calls.toString());
        assertNotNull(Routes.lost("/mine/vipPageActivity"));
    }

    @Test
    public void aVipWithNoGiftsIsAskedToChooseOne() {
        // Gifts are replaced with an empty array before the popup opens, so nothing can be
        // selected.
        server.state.add("gifts", new JsonArray());
        show(1002);
        // The wait is on the gift-list request being recorded, because no rows will ever appear to
        // wait on.
        assertNotNull(TestApp.await(() -> server.last("gift/list")));
        TestApp.frames();
        assertEquals("今日已用完10次畅聊权益", TestApp.text(host, R.id.tv_up));
        assertEquals(View.GONE, host.findViewById(R.id.lin_upgrade).getVisibility());
        // With nothing selected, "next" only shows a toast, and the listener is never called.
        tap(host.findViewById(R.id.tv_next));
        assertEquals("请选择一个要赠送的礼物", UserStatusPopUtilTest.toast());
        assertEquals(0, calls.size());
    }
}
