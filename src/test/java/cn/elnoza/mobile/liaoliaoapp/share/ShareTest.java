/*
 * Robolectric tests of the ShareService that ARouter resolves at "/app/share", driven from the
 * launched launcher screen. Each test first drains the launch's started intents with started(). It
 * then calls shareUrl or shareImage and reads the next started intent to check its target package,
 * platform extra, subject, text and stream Uri. The WeChat image share is checked apart, since it
 * downloads the picture from the stub server first. The last test covers the hate item that
 * ShareActionBean builds for a user.
 */
package cn.elnoza.mobile.liaoliaoapp.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.entity.ShareActionBean;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.router.provider.ShareService;
import com.umeng.socialize.ShareAction;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import cn.elnoza.mobile.liaoliaoapp.R;
import cn.elnoza.mobile.liaoliaoapp.TestApp;

/** Sharing through "/app/share" from the launcher screen; each share starts the platform's send intent. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The stub server's address; the image download test first uploads a picture here.
     */
    private static final String IMAGE = "http://127.0.0.1:18080/share/pic.png";

    private static ShareService share() {
        // Looked up again on every call, so each share uses whatever instance ARouter returns.
        return (ShareService) ARouter.getInstance().build("/app/share").navigation();
    }

    private static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands out each started intent once; null means nothing further was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Map<String, Object> values(String image) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", "标题");
        map.put("content", "内容");
        // An image of null or an empty string makes the sharer fall back to the launcher icon, as
        // shareUrlSendsTheCardToEachPlatform checks.
        map.put("url", "http://x.cn/p");
        map.put("image", image);
        return map;
    }

    @Test
    public void shareUrlSendsTheCardToEachPlatform() throws Exception {
        TestApp.server();
        Activity activity = TestApp.launch().get();
        // Drains whatever the launch started, so the next started() is the share's own intent.
        started();
        // Each row holds the key passed to shareUrl, the expected platform extra and the expected
        // target package.
        String[][] platforms = {{"weixin", "WEIXIN", "com.tencent.mm"}, {"weixin_friend", "WEIXIN_CIRCLE", "com.tencent.mm"},
                {"qq", "QQ", "com.tencent.mobileqq"}, {"qzone", "QZONE", "com.tencent.mobileqq"}};
        for (String[] p : platforms) {
            share().shareUrl(activity, p[0], values(IMAGE));
            Intent sent = started();
            assertEquals(p[2], sent.getPackage());
            assertEquals(p[1], sent.getStringExtra(ShareAction.EXTRA_PLATFORM));
            assertEquals("标题", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            // Content and url are joined by a newline for these four platforms.
            assertEquals("内容\nhttp://x.cn/p", sent.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(Uri.parse(IMAGE), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            // Exactly one intent per share.
            assertNull(started());
        }
        share().shareUrl(activity, "qq", values(""));
        Uri launcher = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.mipmap.app_ic_launcher);
        assertEquals(launcher, started().getParcelableExtra(Intent.EXTRA_STREAM));

        share().shareUrl(activity, "weibo", values(null));
        Intent weibo = started();
        assertEquals("com.sina.weibo", weibo.getPackage());
        // For Weibo, title, content and url run together with no separator.
        assertEquals("标题内容http://x.cn/p", weibo.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(launcher, weibo.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Hears the WeChat sharer's download. */
    public static class Downloads {
        /**
         * Read by the test; one event per finished download.
         */
        int count;

        @Subscriber(tag = "SHARE_IMAGE_SUCCESS")
        public void done(String empty) {
            count++;
        }
    }

    @Test
    public void shareImageDownloadsForWeChatOnly() throws Exception {
        TestApp.server();
        // Uploads an 8 by 8 red PNG to IMAGE so the WeChat share has a real file to download; 200
        // confirms the stub server accepted it.
        HttpURLConnection put = (HttpURLConnection) new URL(IMAGE).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        Bitmap png = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.RED);
        try (OutputStream out = put.getOutputStream()) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(200, put.getResponseCode());
        Activity activity = TestApp.launch().get();
        started();
        Downloads downloads = new Downloads();
        // Registered only around the WeChat share and unregistered in finally, so a failed
        // assertion does not leave it hearing later tests' events.
        EventBus.getDefault().register(downloads);
        Map<String, Object> map = new HashMap<>();
        map.put("url", IMAGE);
        try {
            share().shareImage(activity, "weixin", map);
            // The WeChat intent starts only after the download, so started() is polled until it
            // returns one.
            Intent wx = TestApp.await(ShareTest::started);
            assertEquals("WEIXIN", wx.getStringExtra(ShareAction.EXTRA_PLATFORM));
            assertEquals(1, downloads.count);
            Uri file = wx.getParcelableExtra(Intent.EXTRA_STREAM);
            // The downloaded copy is shared as a local file, not as the remote Uri.
            assertEquals("file", file.getScheme());
            assertTrue(new java.io.File(file.getPath()).length() > 0);
        } finally {
            EventBus.getDefault().unregister(downloads);
        }
        share().shareImage(activity, "qzone", map);
        // Qzone and Weibo share the remote Uri directly, with no download event.
        assertEquals(Uri.parse(IMAGE), started().getParcelableExtra(Intent.EXTRA_STREAM));
        share().shareImage(activity, "weibo", map);
        Intent weibo = started();
        assertEquals("SINA", weibo.getStringExtra(ShareAction.EXTRA_PLATFORM));
        assertEquals(Uri.parse(IMAGE), weibo.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void unknownPlatformOrNoValuesSharesNothing() throws Exception {
        TestApp.server();
        Activity activity = TestApp.launch().get();
        started();
        share().shareUrl(activity, "douyin", values(IMAGE));
        assertEquals("暂不支持此分享方式", ShadowToast.getTextOfLatestToast());
        // A null map for WeChat must start nothing, even after frames run.
        share().shareImage(activity, "weixin", null);
        TestApp.frames();
        assertNull(started());
    }

    @Test
    public void hateItemFollowsTheBlacklist() throws Exception {
        TestApp.server();
        RefUsersService refUsers = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
        // User 1002 is saved as banned, so its item is the unblock action with type 11 and the
        // cancel icon; any other user gets type 7.
        refUsers.saveRefUsers(GsonUtils.fromJson("{\"banned\":[1002]}", RefUsers.class));
        ShareActionBean banned = ShareActionBean.initHateShareBean(1002);
        assertEquals("解除黑名单", banned.getTitle());
        assertEquals(11, banned.getActionType());
        assertEquals(com.elravo.base.R.mipmap.base_icon_action_banned_cancel, banned.getResId());
        ShareActionBean other = ShareActionBean.initHateShareBean(1003);
        assertEquals("不感兴趣", other.getTitle());
        assertEquals(7, other.getActionType());
    }
}
