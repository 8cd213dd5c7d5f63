/*
 * Logs in user 1001 and opens one video of user 1002 in ImageMojitoActivity, with an
 * OtherMediaCoverFragment cover and OtherMediaVideoLoad content, then checks the EmptyControlVideo
 * state. A general video starts muted on its own and can be replayed after completion. A
 * burn-after-reading video waits for a long press, which sends TryReadBarMedia for that media.
 * Completing it burns it behind a blur. tearDown destroys the controller after each test.
 */
package com.elravo.base.widget.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.widget.EmptyControlVideo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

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
import stubserver.StubServer;

/** User 1001 views the videos of user 1002: media 8 (general) and 6 (burn-after-reading). */
@RunWith(RobolectricTestRunner.class)
public class OtherMediaVideoTest {
    private StubServer server;
    private ActivityController<ImageMojitoActivity> viewer;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.login(server, 1001);
    }

    @After
    public void tearDown() {
        if (viewer != null) {
            viewer.destroy();
        }
    }

    /** Opens the one video of 1002 with this id, with the cover and video loader an album screen gives it. */
    private ImageMojitoActivity open(int mediaId) {
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(Viewer.self());
        // Keeps the last media with the id, or null if none matches.
        MediasBean media = null;
        for (MediasBean each : Viewer.album(server, 1001, 1002)) {
            media = each.getMediaId() == mediaId ? each : media;
        }
        MediasBean shown = media;
        List<MediasBean> medias = Collections.singletonList(shown);
        // Unlike the photo test, each cover call builds a new fragment, because no test reads the
        // cover back.
        viewer = Viewer.open(Mojito.with(RuntimeEnvironment.getApplication()).urls(Viewer.urls(medias)).position(0)
                .setFragmentCoverLoader(p -> new OtherMediaCoverFragment(shown))
                .setMultiContentLoader(p -> new OtherMediaVideoLoad(RuntimeEnvironment.getApplication(), shown)));
        return viewer.get();
    }

    private static int state(ImageMojitoActivity screen) {
        // The player's GSYVideoView state constant, compared below with PLAYING and NORMAL.
        return ((EmptyControlVideo) screen.findViewById(R.id.videoPlayer)).getCurrentState();
    }

    @Test
    public void generalVideoPlaysMutedAfterOpeningAndMuteToggles() {
        ImageMojitoActivity screen = open(8);
        // The general video reaches PLAYING without a tap, with the cover image hidden and the
        // player muted.
        TestApp.await(() -> state(screen) == GSYVideoView.CURRENT_STATE_PLAYING ? true : null);
        assertEquals(View.GONE, screen.findViewById(R.id.coverIv).getVisibility());
        assertTrue(GSYVideoManager.instance().getPlayer().isNeedMute());
        // view_volue flips mute at once, with no wait.
        screen.findViewById(R.id.view_volue).performClick();
        assertFalse(GSYVideoManager.instance().getPlayer().isNeedMute());

        ((EmptyControlVideo) screen.findViewById(R.id.videoPlayer)).complete();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_play).getVisibility());
        screen.findViewById(R.id.view_play).performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, state(screen));
    }

    @Test
    public void burnAfterReadingVideoPlaysOnlyAfterTryReadAndThenBurns() {
        ImageMojitoActivity screen = open(6);
        // After the frames run, the burn video is still NORMAL, with no play button, until it is
        // long-pressed.
        TestApp.frames();
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, state(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.view_play).getVisibility());
        assertEquals("长按屏幕查看视频", TestApp.text(screen, R.id.tv_cover_content));

        screen.findViewById(R.id.coverIv).performLongClick();
        TestApp.await(() -> state(screen) == GSYVideoView.CURRENT_STATE_PLAYING ? true : null);
        // The TryReadBarMedia body names the owner (uponUserId 1002) and the media (6).
        JsonObject asked = JsonParser.parseString(server.last("TryReadBarMedia").body).getAsJsonObject();
        assertEquals(1002, asked.get("uponUserId").getAsInt());
        assertEquals(6, asked.get("mediaId").getAsInt());

        ((EmptyControlVideo) screen.findViewById(R.id.videoPlayer)).complete();
        TestApp.await(() -> "视频已焚毁".equals(TestApp.text(screen, R.id.tv_cover_title)) ? true : null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewBlur).getVisibility());
    }
}
