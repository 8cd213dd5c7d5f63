/*
 * Opens the image viewer over the logged-in user's album with MineMediaCoverActivity as its cover,
 * taps the cover's sheet and dialogs, and checks both the screen and the stub server's media
 * records. setUp logs user 1001 in and registers Heard on EventBus; tearDown unregisters it and
 * destroys any open viewer, so events and screens do not carry over between tests. open saves the
 * user detail from Viewer.self() before building the viewer, so the cover works on the album the
 * server holds. media(id) reads the server's JSON directly to prove each change was stored and not
 * only shown.
 */
package com.elravo.liaoliao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.widget.preview.Viewer;
import com.elravo.liaoliao.mine.mvp.ui.view.MineMediaCoverActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.mikaelzero.mojito.ImageMojitoActivity;
import net.mikaelzero.mojito.Mojito;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import cn.elnoza.mobile.liaoliaoapp.TestApp;
import cn.elnoza.mobile.liaoliaoapp.service.CdtServiceImpl;
import stubserver.SessionApi;
import stubserver.StubServer;

/** The viewer over the user's own album (media 1 real-man photo, 3 burn-after-reading photo, 4 video). */
@RunWith(RobolectricTestRunner.class)
public class MineMediaCoverTest {
    private StubServer server;
    /**
     * Kept so tearDown can destroy the viewer a test opened.
     */
    private ActivityController<ImageMojitoActivity> viewer;
    private final Heard heard = new Heard();

    /** Hears what the cover tells the rest of the app. */
    public static class Heard {
        /**
         * Tags are added in arrival order, so indexOf and contains can check what was posted.
         */
        final List<String> tags = new ArrayList<>();

        @Subscriber(tag = "user_draw_success")
        public void avatar(Boolean done) {
            tags.add("user_draw_success");
        }

        @Subscriber(tag = "user_info_has_chang")
        public void info(String empty) {
            // The payload is ignored; only the arrival is recorded.
            tags.add("user_info_has_chang");
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.login(server, 1001);
        EventBus.getDefault().register(heard);
    }

    @After
    public void tearDown() {
        // Unregistered so later tests' events do not reach this instance.
        EventBus.getDefault().unregister(heard);
        if (viewer != null) {
            viewer.destroy();
        }
    }

    private static UserService users() {
        return (UserService) ARouter.getInstance().build("/login/UserService").navigation();
    }

    private ImageMojitoActivity open(int position) {
        users().saveUserDetail(Viewer.self());
        // Passes a new list, because the cover removes deleted items from the list it is given, as
        // the last delete test shows.
        return open(new ArrayList<>(users().getUserDetail().getMedias()), position);
    }

    private ImageMojitoActivity open(List<MediasBean> medias, int position) {
        viewer = Viewer.open(Mojito.with(RuntimeEnvironment.getApplication()).urls(Viewer.urls(medias)).position(position)
                .setActivityCoverLoader(new MineMediaCoverActivity(medias, position)));
        return viewer.get();
    }

    /**
     * Linear scan of the server's album; null once the media has been deleted there.
     */
    private JsonObject media(int id) {
        for (JsonElement media : server.state.getAsJsonArray("medias")) {
            if (media.getAsJsonObject().get("mediaId").getAsInt() == id) {
                return media.getAsJsonObject();
            }
        }
        return null;
    }

    private static int shown(ImageMojitoActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void sheetActionsSetBurnRedPacketAvatarAndDelete() throws Exception {
        // Album photos may cost 2 to 5 with 4 by default, single media 5 to 30 with 10 by default.
        SU.instance().set("coinLimitConfig", "{\"redPacketAlbum\":{\"min\":2,\"max\":5,\"dft\":4},\"redPacketMedia\":{\"min\":5,\"max\":30,\"dft\":10}}");
        ImageMojitoActivity screen = open(1);
        // Position 1 of three items shows as 2/3; this is media 3, the burn-after-reading photo.
        assertEquals("2/3", TestApp.text(screen, R.id.tvIndicator));
        assertEquals(View.VISIBLE, shown(screen, R.id.view_cover_bar));
        assertEquals(View.VISIBLE, shown(screen, R.id.view_action));

        Viewer.tap(screen, "更多");
        for (String label : new String[]{"取消阅后即焚", "设置为发红包后查看", "设置为头像", "保存", "删除"}) {
            assertNotNull(label, Viewer.text(screen, label));
        }
        // The photo is already burn-after-reading, so only the cancel option is offered.
        assertNull(Viewer.text(screen, "设置为阅后即焚"));
        Viewer.tap(screen, "取消阅后即焚");
        // The await lambda returns null until the cover bar hides.
        TestApp.await(() -> shown(screen, R.id.view_cover_bar) == View.GONE ? true : null);
        assertEquals("General", media(3).get("cdt").getAsString());
        // The stored user detail is updated too, at the same index 1.
        assertEquals("General", users().getUserDetail().getMedias().get(1).getCdt());

        Viewer.tap(screen, "更多");
        Viewer.tap(screen, "设置为发红包后查看");
        TextView coin = screen.findViewById(R.id.tv_coin);
        // A photo starts at the album default of 4; two taps on + reach only 5, the album maximum.
        assertEquals("4颜豆", coin.getText().toString());
        Viewer.tap(screen, "+");
        Viewer.tap(screen, "+");
        assertEquals("5颜豆", coin.getText().toString());
        Viewer.tap(screen, "确定");
        TestApp.await(() -> shown(screen, R.id.view_coin) == View.VISIBLE ? true : null);
        assertEquals("5", TestApp.text(screen, R.id.tv_coin_num));
        assertEquals("RedPacket", media(3).get("cdt").getAsString());
        // The server record now holds RedPacket with the chosen 5.
        assertEquals(5, media(3).get("coinNum").getAsInt());

        Viewer.tap(screen, "更多");
        Viewer.tap(screen, "取消发红包后查看");
        TestApp.await(() -> shown(screen, R.id.view_coin) == View.GONE ? true : null);
        assertEquals("General", media(3).get("cdt").getAsString());

        Viewer.tap(screen, "更多");
        Viewer.tap(screen, "设置为头像");
        TestApp.await(() -> heard.tags.contains("user_draw_success") ? true : null);
        // Setting the avatar posts user_draw_success and the server's user icon becomes this
        // media's url.
        assertEquals(media(3).get("url"), SessionApi.user(server, 1001).get("icon"));

        Viewer.tap(screen, "更多");
        Viewer.tap(screen, "删除");
        // Waits until the server has dropped media 3 and the indicator shows the second of the two
        // items left.
        TestApp.await(() -> media(3) == null && "2/2".equals(TestApp.text(screen, R.id.tvIndicator)) ? true : null);
        assertEquals(2, users().getUserDetail().getMedias().size());
        assertEquals(View.GONE, shown(screen, R.id.view_action)); // the video now shown
        // Deleting an ordinary photo posts no user_info_has_chang, unlike deleting the real-man
        // photo in a later test.
        assertTrue(heard.tags.indexOf("user_info_has_chang") < 0);
    }

    @Test
    public void aRedPacketVideoTakesTheMediaPriceRange() {
        SU.instance().set("coinLimitConfig", "{\"redPacketAlbum\":{\"min\":2,\"max\":5,\"dft\":4},\"redPacketMedia\":{\"min\":5,\"max\":30,\"dft\":10}}");
        // Changed on the server record before open reads the album.
        media(4).addProperty("cdt", "RedPacket");
        media(4).addProperty("coinNum", 8);
        ImageMojitoActivity screen = open(2);
        screen.findViewById(R.id.view_coin).performClick();
        TestApp.frames();
        // A video uses the single-media range of 5 to 30, and the dialog starts at its current 8.
        assertNotNull(Viewer.text(screen, "5～30颜豆"));
        assertEquals("8颜豆", ((TextView) screen.findViewById(R.id.tv_coin)).getText().toString());
    }

    @Test
    public void deletingTheLastRealManPhotoAsksFirst() {
        ImageMojitoActivity screen = open(0);
        // The tag is shown on the real-man photo at position 0.
        assertEquals(View.VISIBLE, shown(screen, R.id.viewTag));
        Viewer.tap(screen, "更多");
        Viewer.tap(screen, "删除");
        assertNotNull(Viewer.text(screen, "温馨提示"));
        Viewer.tap(screen, "取消删除");
        assertNull(Viewer.text(screen, "温馨提示"));
        // Cancelling sends no RmvMedia request.
        assertNull(server.last("RmvMedia"));

        Viewer.tap(screen, "更多");
        Viewer.tap(screen, "删除");
        Viewer.tap(screen, "确认删除");
        // Confirming deletes the real-man photo and posts user_info_has_chang.
        TestApp.await(() -> heard.tags.contains("user_info_has_chang") ? true : null);
        assertNull(media(1));
        // Two items remain, and the viewer shows the first of them.
        assertEquals("1/2", TestApp.text(screen, R.id.tvIndicator));
    }

    @Test
    public void deletingTheOnlyShownMediaClosesTheViewer() {
        users().saveUserDetail(Viewer.self());
        // Only the video, at index 2 of the album, goes into the viewer's list.
        List<MediasBean> medias = new ArrayList<>(users().getUserDetail().getMedias().subList(2, 3));
        ImageMojitoActivity screen = open(medias, 0);
        Viewer.tap(screen, "更多");
        Viewer.tap(screen, "删除");
        assertTrue(TestApp.await(() -> heard.tags.contains("user_info_has_chang") ? true : null));
        // Removing the only item closes the viewer and leaves the list it was given empty.
        assertTrue(screen.isFinishing());
        assertNull(media(4));
        assertTrue(medias.isEmpty());
    }

    @Test
    public void photoAuthenticationGoesToReviewOrToTheFaceCheck() {
        ImageMojitoActivity screen = open(1);
        Viewer.tap(screen, "真人认证");
        Postcard review = Routes.lost("/authentication/UnderReview");
        assertEquals("RealMan", review.getExtras().getString("scene"));
        CdtServiceImpl cdt = (CdtServiceImpl) ARouter.getInstance().build("/app/cdt").navigation();
        // The service records the id of the tapped media, 3.
        assertEquals(Collections.singletonList(3), cdt.authentication);

        // With realMan and hasFace false and the detail saved again, the same tap leads to the
        // face check and a checkRealManFace request instead of review.
        SessionApi.user(server, 1001).addProperty("realMan", false);
        SessionApi.user(server, 1001).addProperty("hasFace", false);
        users().saveUserDetail(Viewer.self());
        Viewer.tap(screen, "真人认证");
        Postcard face = TestApp.await(() -> Routes.lost("/authentication/AuthFaceRecognitionStartActivity"));
        assertEquals("RealMan", face.getExtras().getString("scene"));
        assertNotNull(server.last("realMan/checkRealManFace"));
    }
}
