/*
 * Opens ImageMojitoActivity on user 1002's album as a chosen logged-in viewer, with
 * OtherMediaCoverActivity as the cover, and checks like and dislike taps against the like state
 * the stub server keeps. Each tap waits until the view it should reveal is visible before the next
 * assertion. tearDown destroys the controller so no screen outlives its test.
 */
package com.elravo.base.widget.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.elravo.base.R;
import com.elravo.base.entity.MediasBean;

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

/** A viewer looks at user 1002's album (media 2 with 0 likes, 5 with 2 likes) with the like/dislike cover. */
@RunWith(RobolectricTestRunner.class)
public class OtherMediaCoverActivityTest {
    private StubServer server;
    /**
     * Set by open and destroyed in tearDown; it stays null if a test never opens a screen.
     */
    private ActivityController<ImageMojitoActivity> viewer;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        if (viewer != null) {
            viewer.destroy();
        }
    }

    /** Opens 1002's album at media 5 as the viewer user. */
    private ImageMojitoActivity open(int viewerId) {
        TestApp.login(server, viewerId);
        List<MediasBean> medias = Viewer.album(server, viewerId, 1002);
        // Finds media 5's index. If the album lacks media 5, get throws once the index passes the
        // end.
        int position = 0;
        while (medias.get(position).getMediaId() != 5) {
            position++;
        }
        // The same position goes to Mojito and to the cover, so both start on media 5.
        viewer = Viewer.open(Mojito.with(RuntimeEnvironment.getApplication()).urls(Viewer.urls(medias)).position(position)
                .setActivityCoverLoader(new OtherMediaCoverActivity(medias, position)));
        return viewer.get();
    }

    /** The viewer's like state of media 5 kept by the stub server. */
    private String status() {
        // Always reads as user 1001, whatever the viewer; only the 1001 test calls it.
        for (MediasBean media : Viewer.album(server, 1001, 1002)) {
            if (media.getMediaId() == 5) {
                return media.getLikeStatus();
            }
        }
        return null;
    }

    private void tapAndWait(ImageMojitoActivity screen, int id, int shown) {
        screen.findViewById(id).performClick();
        // await keeps polling while the lambda gives null, and stops once the target view is
        // visible.
        TestApp.await(() -> screen.findViewById(shown).getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void likeDislikeAndTheirCancelsSendLikeMedias() {
        ImageMojitoActivity screen = open(1001);
        // Two likes at first. After a like, the liked cover shows 3 in tvLikeNumber; cancelling
        // returns to the default view with 2.
        assertEquals("喜欢2", TestApp.text(screen, R.id.tvLikeNumber1));
        tapAndWait(screen, R.id.tvLikeNumber1, R.id.view_cover_like);
        assertEquals("喜欢3", TestApp.text(screen, R.id.tvLikeNumber));
        assertEquals("Like", status());
        tapAndWait(screen, R.id.view_cover_like, R.id.view_default);
        assertEquals("喜欢2", TestApp.text(screen, R.id.tvLikeNumber1));
        tapAndWait(screen, R.id.tv_dislike, R.id.view_cover_dislike);
        assertEquals("DisLike", status());
        tapAndWait(screen, R.id.view_cover_dislike, R.id.view_default);
        // Cancelling the dislike clears the stored state to "".
        assertEquals("", status());
        assertEquals("喜欢2", TestApp.text(screen, R.id.tvLikeNumber1));
    }

    @Test
    public void userWithoutRealManGetsThePopup() {
        // Viewer 1003 gets the real-man popup. The cover stays on its default view and the count
        // stays at 2, so the like was not applied.
        ImageMojitoActivity screen = open(1003);
        screen.findViewById(R.id.tvLikeNumber1).performClick();
        assertNotNull(TestApp.await(() -> Viewer.text(screen, "只有完成真人认证才能点赞哦")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_default).getVisibility());
        assertEquals("喜欢2", TestApp.text(screen, R.id.tvLikeNumber1));
    }
}
