/*
 * Logs in user 1001 and opens one photo of user 1002 in ImageMojitoActivity, with an
 * OtherMediaCoverFragment cover and OtherMediaImageLoad content. The red-packet tests pay, or fail
 * to pay, and check coins on the stub server. The burn-after-reading tests long-press, read the
 * countdown, wait for the burned title and count TryReadBarMedia requests. cover is kept in a
 * field so that readOnce can poll its handleImageOnSuccess flag.
 */
package com.elravo.base.widget.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.elravo.base.dialog.PayFragment;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.router.provider.UserService;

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

import cn.elnoza.mobile.liaoliaoapp.TestApp;
import cn.elnoza.mobile.liaoliaoapp.service.CdtServiceImpl;
import stubserver.SessionApi;
import stubserver.StubServer;

/** User 1001 (a man, 5 coins) views locked photos of user 1002: media 2 (red packet, 3 coins) and 5 (burn-after-reading). */
@RunWith(RobolectricTestRunner.class)
public class OtherMediaCoverFragmentTest {
    private StubServer server;
    private ActivityController<ImageMojitoActivity> viewer;
    /**
     * The very cover instance the screen shows, read back by readOnce.
     */
    private OtherMediaCoverFragment cover;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        // Every test views as 1001; open also saves Viewer.self() as the stored self detail.
        TestApp.login(server, 1001);
    }

    @After
    public void tearDown() {
        if (viewer != null) {
            viewer.destroy();
        }
    }

    /** Opens the one photo of 1002 with this id, with the cover and image loader an album screen gives it. */
    private ImageMojitoActivity open(int mediaId) {
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(Viewer.self());
        // Keeps the last media with the id, or null if none matches.
        MediasBean media = null;
        for (MediasBean each : Viewer.album(server, 1001, 1002)) {
            media = each.getMediaId() == mediaId ? each : media;
        }
        // A final copy, so the loader lambdas can capture it.
        MediasBean shown = media;
        cover = new OtherMediaCoverFragment(shown);
        List<MediasBean> medias = Collections.singletonList(shown);
        // The cover loader always returns the same instance, so the field and the screen share one
        // cover.
        viewer = Viewer.open(Mojito.with(RuntimeEnvironment.getApplication()).urls(Viewer.urls(medias)).position(0)
                .setFragmentCoverLoader(p -> cover)
                .setMultiContentLoader(p -> new OtherMediaImageLoad(RuntimeEnvironment.getApplication(), shown)));
        return viewer.get();
    }

    @Test
    public void redPacketPhotoOpensForItsCoins() {
        ImageMojitoActivity screen = open(2);
        // The price shown on the cover is 3 coins.
        assertEquals("3", TestApp.text(screen, R.id.tv_coin_num));
        Viewer.tap(screen, "发红包查看");
        assertNotNull(Viewer.text(screen, "确认花费3颜豆查看TA的图片吗？"));
        Viewer.tap(screen, "确认查看");
        TestApp.await(() -> screen.findViewById(R.id.viewCover).getVisibility() == View.GONE ? true : null);
        assertEquals("解锁成功", Viewer.toast());
        // 1001's 5 coins drop by the price of 3, to 2, and the CDT service records media 2 as
        // unlocked.
        assertEquals(2, SessionApi.user(server, 1001).get("coins").getAsInt());
        assertEquals(23, SessionApi.user(server, 1002).get("coins").getAsInt());
        CdtServiceImpl cdt = (CdtServiceImpl) ARouter.getInstance().build("/app/cdt").navigation();
        assertTrue(cdt.unLocked.contains(2));
    }

    @Test
    public void tooFewCoinsOpenThePayDialog() {
        // 2 coins is below the price of 3, so confirming opens the "pay" dialog; the cover stays
        // and the coins are unchanged.
        SessionApi.user(server, 1001).addProperty("coins", 2);
        ImageMojitoActivity screen = open(2);
        Viewer.tap(screen, "发红包查看");
        Viewer.tap(screen, "确认查看");
        assertTrue(TestApp.await(() -> screen.getSupportFragmentManager().findFragmentByTag("pay")) instanceof PayFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewCover).getVisibility());
        assertEquals(2, SessionApi.user(server, 1001).get("coins").getAsInt());
    }

    /** Long-presses the loaded photo; it shows for the returned first count, then burns. */
    private String readOnce(ImageMojitoActivity screen) {
        assertEquals("长按屏幕查看图片", TestApp.text(screen, R.id.tv_cover_content));
        // Long-presses only after the cover reports a loaded image.
        TestApp.await(() -> cover.handleImageOnSuccess ? true : null);
        screen.findViewById(R.id.sketchImageView).performLongClick();
        // The first non-empty countdown text is returned, so callers can compare the viewing time:
        // 3 for a plain user, 6 for a VIP.
        String first = TestApp.await(() -> TestApp.text(screen, R.id.tv_cover_time).isEmpty() ? null : TestApp.text(screen, R.id.tv_cover_time));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_cover_time).getVisibility());
        TestApp.await(() -> "图片已焚毁".equals(TestApp.text(screen, R.id.tv_cover_title)) ? true : null);
        return first;
    }

    @Test
    public void burnAfterReadingPhotoShowsOnLongPressThenBurns() throws Exception {
        // Puts an image where the stub serves media 5, so the loader has something to load.
        Viewer.upload("http://127.0.0.1:18080/oss/1002/5.jpg");
        ImageMojitoActivity screen = open(5);
        assertEquals("阅后即焚", TestApp.text(screen, R.id.tv_cover_title));
        assertEquals("3", readOnce(screen));
        assertEquals("(会员可延长查看时间达6秒)", TestApp.text(screen, R.id.tv_cover_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_cover_vip).getVisibility());
        // A second long press on the burned photo must send no new request: the count stays at 1.
        screen.findViewById(R.id.sketchImageView).performLongClick();
        TestApp.frames();
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/api/TryReadBarMedia")).count());
    }

    @Test
    public void vipManViewsSixSeconds() throws Exception {
        // With vip set, the countdown starts at 6 and the VIP hint is hidden.
        SessionApi.user(server, 1001).addProperty("vip", true);
        Viewer.upload("http://127.0.0.1:18080/oss/1002/5.jpg");
        ImageMojitoActivity screen = open(5);
        assertEquals("6", readOnce(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_cover_vip).getVisibility());
    }
}
