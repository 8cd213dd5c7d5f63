/*
 * Checks the income list fragment, the wallet and exchange view models, and the goddess
 * application view model against the server TestApp returns. The list is hosted in a bare
 * FragmentActivity and read through its RecyclerView and BaseQuickAdapter after frames run. View
 * models are built on the Application, and their posted values are serialized with GsonUtils so
 * fields can be compared as JSON. Each test logs in first, choosing the fixture user that the
 * requests then act for.
 */
package com.example.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.Routes;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.review.ui.fragment.IncomeFragment;
import com.example.review.view_model.ExChangeYdViewModel;
import com.example.review.view_model.MyWalletViewModel;
import com.example.review.view_model.ReviewGoddessViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import stubserver.SessionApi;
import stubserver.StubServer;

/** The income list, the wallet and exchange view models and the goddess application, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** The income list of this user, in a screen of its own as the wallet would host it. */
    private RecyclerView incomes(int userId) {
        TestApp.login(server, userId);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so recycler_view can be found at once; login
        // comes first so the first page loads for this user.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IncomeFragment.newInstance()).commitNow();
        return host.findViewById(R.id.recycler_view);
    }

    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition sees only rows that are laid out, so frames run first,
        // and the position must be on screen.
        TestApp.frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void incomesShowTheirRowsLoadTheNextPageAndOpenTheSender() {
        // Sender 1001 is given an icon first, so the gift row starts an avatar load, which the
        // rebind check below depends on.
        SessionApi.user(server, 1001).addProperty("icon", "http://127.0.0.1:18080/oss/1001/face.png");
        RecyclerView list = incomes(1002);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // User 1002's first page holds 10 incomes; the rows are read only once all 10 are in the
        // adapter.
        TestApp.await(() -> adapter.getData().size() == 10 ? true : null);
        View gift = row(list, 0);
        // Row 0 is a gift from 1001. Its name, time, unsettled state, title and positive amount
        // are joined with | so one comparison covers all five.
        assertEquals("阿远|2026-12-14 21:05|未结算|礼物收益|+13.14", String.join("|", text(gift, R.id.tv_name),
                text(gift, R.id.tv_sub), text(gift, R.id.tv_state), text(gift, R.id.tv_title), text(gift, R.id.tv_num)));
        assertEquals(app.getColor(R.color.color_FA8C53), ((TextView) gift.findViewById(R.id.tv1)).getCurrentTextColor());
        assertEquals("28", ((TextView) ((LinearLayout) gift.findViewById(R.id.view_tag)).getChildAt(0)).getText().toString());
        View exchange = row(list, 2);
        // Row 2 is an exchange: no sender name, no state, and a negative amount shown in
        // color_333333 with no tags.
        assertEquals("||-10.00", text(exchange, R.id.tv_name) + "|" + text(exchange, R.id.tv_state) + "|" + text(exchange, R.id.tv_num));
        assertEquals(app.getColor(R.color.color_333333), ((TextView) exchange.findViewById(R.id.tv_num)).getCurrentTextColor());
        assertEquals(0, ((LinearLayout) exchange.findViewById(R.id.view_tag)).getChildCount());

        exchange.performClick();
        // TestApp.idle() lets the click's work finish before Routes.lost is read. The exchange has
        // no sender, so no person route may appear, while the gift routes with userId 1001.
        TestApp.idle();
        assertNull(Routes.lost("/index/personActivity"));
        gift.performClick();
        TestApp.idle();
        assertEquals(1001, Routes.lost("/index/personActivity").getExtras().getInt("userId"));

        // the gift's row, bound again to the exchange with no sender, drops the sender's avatar
        ImageView avatar = gift.findViewById(R.id.iv_avatar);
        // Glide keeps a view's request under this tag; the tag must be cleared once the row shows
        // an item with no sender, so no old avatar load stays attached.
        assertNotNull(avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // Without an item animator, notifyItemChanged rebinds this same holder instead of a
        // change-animation copy, so the avatar kept above is the view that gets rebound.
        list.setItemAnimator(null);
        adapter.getData().set(0, adapter.getData().get(2));
        adapter.notifyItemChanged(0);
        TestApp.frames();
        assertNull(avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        list.scrollToPosition(9);
        // Scrolling to the last of the 10 rows must load the next page, which brings the data to
        // 11.
        TestApp.await(() -> adapter.getData().size() == 11 ? true : null);
        list.scrollToPosition(10);
        assertEquals("+8.00", text(row(list, 10), R.id.tv_num));
    }

    @Test
    public void noIncomesShowTheEmptyView() {
        RecyclerView list = incomes(1001);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // User 1001 has no incomes, so the adapter gets an empty view.
        View empty = TestApp.await(adapter::getEmptyView);
        assertEquals("你还没有收益哦～", text(empty, R.id.tv));
        TestApp.frames();
        // After frames, the empty view must be the list's first child.
        assertEquals(empty, list.getChildAt(0));
    }

    /** The JSON of the value a view model posts. */
    private JsonObject posted(Supplier<Object> value) {
        // Serializing with GsonUtils and parsing back turns any posted bean into a JsonObject, so
        // fields are compared by name whatever the bean's class.
        return JsonParser.parseString(GsonUtils.toJson(TestApp.await(value))).getAsJsonObject();
    }

    /**
     * A one-entry request body; the exchange methods are given a map.
     */
    private Map<String, Object> body(String key, int value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void theWalletAndAnExchangeOfIncomeForCoins() {
        TestApp.login(server, 1002);
        MyWalletViewModel wallet = new MyWalletViewModel(app);
        wallet.myWallet();
        // User 1002's wallet is compared as exact JSON, so an extra or reordered field fails the
        // test.
        assertEquals("{\"coins\":20,\"incomeFen\":2600,\"unsettledFen\":1514}", posted(wallet.getMyWattleData()::getValue).toString());

        ExChangeYdViewModel exchange = new ExChangeYdViewModel(app);
        exchange.loadExchangeCoin();
        JsonObject rate = posted(exchange.getLoadExchangeCoin()::getValue);
        assertEquals(10, rate.get("rate").getAsInt());
        assertEquals(2600, rate.get("incomeFen").getAsInt());
        // A 1000-fen order at the rate of 10 shown above must quote 100 coins.
        exchange.createIncomeOrder(body("incomeFen", 1000));
        JsonObject order = posted(exchange.getCreateExchangeData()::getValue);
        assertEquals(100, order.get("coins").getAsInt());
        exchange.checkIncomeOrder(body("orderId", order.get("orderId").getAsInt()));
        assertEquals("Created", posted(exchange.getCheckExchangeData()::getValue).get("status").getAsString());
        // Checking leaves the order Created, and the user still has 20 coins: nothing moves before
        // submit.
        assertEquals(20, SessionApi.user(server, 1002).get("coins").getAsInt());
        exchange.submitIncomeOrder(body("orderId", order.get("orderId").getAsInt()));
        assertEquals("Done", posted(exchange.getSubmitExchangeData()::getValue).get("status").getAsString());
        // Submit marks the order Done and adds its coins: 20 + 100 = 120.
        assertEquals(120, SessionApi.user(server, 1002).get("coins").getAsInt());

        // A fresh view model is used because the first one's LiveData still holds the old answer,
        // which await would return at once; the income must drop to 2600 − 1000 = 1600.
        MyWalletViewModel after = new MyWalletViewModel(app);
        after.myWallet();
        assertEquals(1600, posted(after.getMyWattleData()::getValue).get("incomeFen").getAsInt());
    }

    @Test
    public void applyingForGoddessOpensTheApplicationOrPostsTheRefusal() {
        TestApp.login(server, 1004);
        new ReviewGoddessViewModel(app).applyGoddess();
        assertNotNull(TestApp.await(() -> Routes.lost("/authentication/ApplyGodlessActivity")));

        // Cleared so the null check below sees only what the second user's attempt routed.
        Routes.LOST.clear();
        TestApp.login(server, 1001);
        // User 1001 is refused with the girls-only message, which is posted to getSuccessData
        // instead of opening the application screen.
        ReviewGoddessViewModel refused = new ReviewGoddessViewModel(app);
        refused.applyGoddess();
        assertEquals("女神认证仅限女生申请", TestApp.await(refused.getSuccessData()::getValue).getMsg());
        assertNull(Routes.lost("/authentication/ApplyGodlessActivity"));
    }
}
