/*
 * Robolectric tests that drive ChatActivity between users of the stub server and check the screen
 * together with the server's recorded state. chat logs in as one user, saves that user's detail
 * through the router's UserService and builds the activity for the partner, keeping the partner's
 * message list in a field. received seeds the conversation with 1002 before a chat opens. Media
 * tests answer the picker with generated bytes and read back the sent message's custom JSON, the
 * upload's content type and the server's media records. Tap tests follow dialogs, toasts,
 * Routes.lost and the server's red-packet, gift, wallet and invite state.
 */
package com.elravo.liaoliao.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.adapter.GiftAdapter;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AliyunUtil;
import com.elravo.base.widget.preview.Viewer;
import com.elravo.liaoliao.im.mvp.ui.activity.ChatActivity;
import com.elravo.liaoliao.im.tim.MessageTypeUtil;
import com.example.review.view_model.MyWalletViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import net.mikaelzero.mojito.ImageMojitoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;

import cn.elnoza.mobile.liaoliaoapp.R;
import cn.elnoza.mobile.liaoliaoapp.TestApp;
import stubserver.SessionApi;
import stubserver.StubServer;

/** The chat screen's controls and message taps against the stub server, each chat with the other user of 1001 and 1002. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private StubServer server;
    /**
     * The partner's message list. chat reassigns it, so sent and the size checks always read the
     * chat opened last.
     */
    private List<MessageInfo> conversation;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
    }

    private ChatActivity chat(int self, int partner) {
        // Fetched before the activity is built; tests clear this list and then find the activity's
        // sent messages in it.
        conversation = ChatManagerKit.conversation(String.valueOf(partner));
        TestApp.login(server, self);
        // The detail is parsed from the stub server's user record and saved through the
        // UserService the router returns for /login/UserService before the activity is built.
        UserSelfDetail detail = GsonUtils.fromJson(SessionApi.user(server, self).toString(), UserSelfDetail.class);
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", partner);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** A message already in the conversation with 1002 when the chat opens, the partner's unless self. */
    private static void received(String json, boolean self) {
        MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
        // The self flag decides whose message it is; the red-packet test sees it again as isSelf
        // in the route.
        info.setSelf(self);
        info.setExtra(MessageTypeUtil.getMessageExtra(json));
        // Always the conversation with 1002, emptied first so the chat opens on exactly this one
        // message; it must run before chat builds the activity.
        List<MessageInfo> conversation = ChatManagerKit.conversation("1002");
        conversation.clear();
        conversation.add(info);
    }

    /** Taps the n-th shown message. */
    private static void tapMessage(ChatActivity chat, int n) {
        // Reaches the message list through two first-child steps below chat_layout, so it depends
        // on that nesting; n counts laid-out child views, not adapter positions.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.chat_layout)).getChildAt(0)).getChildAt(0);
        list.getChildAt(n).performClick();
        TestApp.idle();
    }

    /** Taps after the tap guard's pause. */
    private static void tap(View view) {
        // idleFor moves the main looper's clock on by a second and runs whatever falls due in that
        // time, so the click lands after the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        TestApp.idle();
    }

    /**
     * A short byte array answered as the picked or recorded video file; the size and length the
     * app reports come from videoMetadata, not from these bytes.
     */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    /** The device's media store knows this video's size and length. */
    private static void videoMetadata(ChatActivity chat, Uri video, String width, String height, String duration) {
        // Each key is registered for the DataSource made from the same context and URI, and it
        // must be in place before the pick is answered; the values are strings because the
        // retriever returns strings.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(chat, video), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(chat, video), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(chat, video), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap of the given size, encoded as PNG; the tests expect the same width and
        // height in the sent message.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The custom JSON of the n-th message of the conversation, once it is there. */
    private JsonObject sent(int n) {
        // Returns null, so await keeps waiting, until the list holds more than n messages. The
        // first element is then taken as a TIMCustomElem and its bytes are parsed as a JSON
        // object.
        MessageInfo info = TestApp.await(() -> conversation.size() > n ? conversation.get(n) : null);
        return JsonParser.parseString(new String(((TIMCustomElem) info.getTIMMessage().getElement(0)).getData())).getAsJsonObject();
    }

    /** The upload the stub server stored at this URL, with its content type. */
    private String uploadType(String url) {
        for (StubServer.Recorded put : server.requests()) {
            // Matches the first recorded request whose path ends the full url, because the url
            // also carries scheme, host and port; returns null when nothing matched.
            if (url.endsWith(put.path)) {
                return put.headers.get("content-type");
            }
        }
        return null;
    }

    private JsonObject media(int n) {
        // Index n of the server's medias array. Tests pass the count taken before acting, so the
        // first record an action adds sits at that count.
        return server.state.getAsJsonArray("medias").get(n).getAsJsonObject();
    }

    /** Waits for a toast with this text (the toast library's own toasts carry it in their view). */
    private static void toast(String text) {
        assertEquals(text, TestApp.await(() -> {
            android.widget.Toast toast = ShadowToast.getLatestToast();
            // A toast with its own view carries the text in android.R.id.message, while a plain
            // toast has no view and its text comes from ShadowToast; any other text returns null
            // so await keeps polling.
            String shown = toast == null ? null : toast.getView() != null
                    ? ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString()
                    : ShadowToast.getTextOfLatestToast();
            return text.equals(shown) ? text : null;
        }));
    }

    private static Bundle lost(String path) {
        // Waits until Routes.lost has a navigation for the path, then returns the extras it
        // carried.
        return TestApp.await(() -> Routes.lost(path)).getExtras();
    }

    @Test
    public void pickedPhotoAndVideoAreUploadedRegisteredAndSentWithTheirSize() throws Exception {
        ChatActivity chat = chat(1001, 1002);
        conversation.clear();
        assertEquals("小雨", TestApp.await(() -> TestApp.text(chat, R.id.tv_partner).isEmpty() ? null : TestApp.text(chat, R.id.tv_partner)));
        // The media count before the picks: the image's record then sits at index seeded and the
        // video's at seeded + 1.
        int seeded = server.state.getAsJsonArray("medias").size();

        chat.findViewById(R.id.tv_media).performClick();
        TestApp.answerPick(chat, "pick.png", png(30, 40));
        JsonObject image = sent(0);
        assertEquals(5, image.get("type").getAsInt());
        assertEquals(30, image.get("width").getAsInt());
        assertEquals(40, image.get("height").getAsInt());
        String url = image.get("path").getAsString();
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:18080/oss/1001/\\d+\\.png"));
        assertEquals("image/jpg", uploadType(url));
        assertEquals("[图片]", conversation.get(0).getExtra());
        // The message's mediaId must be the id of the media record the server just added, and that
        // record is marked General.
        assertEquals(image.get("mediaId").getAsInt(), media(seeded).get("mediaId").getAsInt());
        assertEquals("General", media(seeded).get("cdt").getAsString());

        // Registered before the pick, for the file URI the picked clip is read from, so the height
        // of 1280 that is sent comes from this metadata.
        videoMetadata(chat, Uri.fromFile(new File(chat.getFilesDir(), "clip.mp4")), "720", "1280", "5000");
        chat.findViewById(R.id.tv_media).performClick();
        TestApp.answerPick(chat, "clip.mp4", MP4);
        JsonObject clip = sent(1);
        assertEquals(6, clip.get("type").getAsInt());
        assertEquals(1280, clip.get("height").getAsInt());
        assertEquals("video/mp4", uploadType(clip.get("path").getAsString()));
        assertEquals("Vdo", media(seeded + 1).get("cate").getAsString());
    }

    @Test
    public void aMediaTheServerRefusesShowsItsMessageAndIsNotSent() throws Exception {
        ChatActivity chat = chat(1001, 1002);
        conversation.clear();
        chat.findViewById(R.id.tv_media).performClick();
        TestApp.answerPick(chat, "pick.gif", "GIF89a".getBytes());
        // The refused GIF only brings up the server's message as a toast. The next line shows
        // nothing was sent, and the PNG after it shows the chat still sends.
        toast("图片格式不支持");
        assertEquals(0, conversation.size());

        chat.findViewById(R.id.tv_media).performClick();
        TestApp.answerPick(chat, "pick.png", png(10, 10));
        assertEquals(5, sent(0).get("type").getAsInt());
        assertEquals(1, conversation.size());
    }

    @Test
    public void aRecordedVideoIsSentAsABurnAfterReadingVideo() throws Exception {
        ChatActivity chat = chat(1001, 1002);
        conversation.clear();
        int seeded = server.state.getAsJsonArray("medias").size();
        chat.findViewById(R.id.tv_capture).performClick();
        TestApp.frames();
        Viewer.tap(chat, "录像");
        // The camera intent is only recorded. The last path segment of its EXTRA_OUTPUT names the
        // cache file whose metadata is registered next.
        Uri output = shadowOf(chat).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        videoMetadata(chat, Uri.fromFile(new File(chat.getCacheDir(), output.getLastPathSegment())), "480", "640", "8000");
        TestApp.answerPick(chat, "recorded", MP4);
        JsonObject clip = sent(0);
        // A recorded clip goes out as type 4 with the 480x640 metadata and cdt Bar on its media
        // record, where a picked clip went out as type 6.
        assertEquals(4, clip.get("type").getAsInt());
        assertEquals(480, clip.get("width").getAsInt());
        assertEquals(640, clip.get("height").getAsInt());
        assertEquals("[阅后即焚视频]", conversation.get(0).getExtra());
        assertEquals("Vdo", media(seeded).get("cate").getAsString());
        assertEquals("Bar", media(seeded).get("cdt").getAsString());
    }

    @Test
    public void burnPhotoAndCaptureAreSentAsBurnAfterReading() throws Exception {
        ChatActivity chat = chat(1001, 1002);
        conversation.clear();
        int seeded = server.state.getAsJsonArray("medias").size();
        // tv_bar is clicked before tv_photo, and the photo then goes out as type 3 with cdt Bar.
        chat.findViewById(R.id.tv_bar).performClick();
        chat.findViewById(R.id.tv_photo).performClick();
        TestApp.answerPick(chat, "burn.png", png(50, 50));
        JsonObject burn = sent(0);
        assertEquals(3, burn.get("type").getAsInt());
        assertEquals(50, burn.get("width").getAsInt());
        assertEquals("[阅后即焚图片]", conversation.get(0).getExtra());
        assertEquals("Bar", media(seeded).get("cdt").getAsString());

        // The capture path also sends type 3 and cdt Bar, and the record's h of 80 comes from the
        // 60x80 PNG.
        chat.findViewById(R.id.tv_capture).performClick();
        TestApp.frames();
        Viewer.tap(chat, "拍照");
        TestApp.answerPick(chat, "camera", png(60, 80));
        JsonObject capture = sent(1);
        assertEquals(3, capture.get("type").getAsInt());
        assertEquals(60, capture.get("width").getAsInt());
        assertEquals(80, capture.get("height").getAsInt());
        assertEquals("Bar", media(seeded + 1).get("cdt").getAsString());
        assertEquals(80, media(seeded + 1).get("h").getAsInt());
    }

    @Test
    public void aCaptureThatFailsToUploadIsToldAndNotSent() throws Exception {
        ChatActivity chat = chat(1001, 1002);
        conversation.clear();
        // the storage can't be reached
        ReflectionHelpers.setStaticField(AliyunUtil.class, "oss", new OSSClient(chat, "http://127.0.0.1:1",
                new OSSPlainTextAKSKCredentialProvider("id", "secret")));
        // With the storage unreachable, the capture's upload fails; this has to show the failure
        // toast and leave the conversation empty.
        chat.findViewById(R.id.tv_capture).performClick();
        TestApp.frames();
        Viewer.tap(chat, "拍照");
        TestApp.answerPick(chat, "camera", png(60, 80));
        toast("上传失败");
        assertEquals(0, conversation.size());
    }

    @Test
    public void tappingARedPacketOpensThePartnersOrShowsOnesOwn() throws Exception {
        // The partner's packet: tapping it shows a dialog whose positive button opens the packet
        // on the server and routes to its detail.
        received("{\"type\":2,\"redPacketNo\":\"R1\"}", false);
        ChatActivity chat = chat(1001, 1002);
        tapMessage(chat, 0);
        AlertDialog dialog = TestApp.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Routes.LOST is cleared afterwards, so the second lost call cannot return the first
        // packet's route.
        assertEquals("R1", lost("/im/RedPacketDetailActivity").getString("redPacketNo"));
        assertEquals("Opened", server.state.getAsJsonArray("redPackets").get(0).getAsJsonObject().get("status").getAsString());

        Routes.LOST.clear();
        // One's own packet goes straight to the detail route with isSelf, and the server leaves
        // its record at Init.
        received("{\"type\":2,\"redPacketNo\":\"R2\"}", true);
        tapMessage(chat(1001, 1002), 0);
        assertTrue(lost("/im/RedPacketDetailActivity").getBoolean("isSelf"));
        assertEquals("Init", server.state.getAsJsonArray("redPackets").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void anOpenedRedPacketPaysItsCoinsOnce() throws Exception {
        received("{\"type\":2,\"redPacketNo\":\"R1\"}", false);
        ChatActivity first = chat(1001, 1002);
        tapMessage(first, 0);
        AlertDialog opened = TestApp.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        // Both chats show the open dialog for R1 before either is confirmed. The reset makes the
        // second await wait for the second dialog instead of returning the first.
        ShadowAlertDialog.reset();
        tapMessage(chat(1001, 1002), 0);
        AlertDialog again = TestApp.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        opened.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the first dialog pays out the packet; the test waits until user 1001 has 10
        // coins.
        TestApp.await(() -> SessionApi.user(server, 1001).get("coins").getAsInt() == 10 ? true : null);
        // A fresh wallet view model loads the wallet and must report the same 10 coins.
        MyWalletViewModel wallet = new MyWalletViewModel(RuntimeEnvironment.getApplication());
        wallet.myWallet();
        assertTrue(GsonUtils.toJson(TestApp.await(wallet.getMyWattleData()::getValue)).contains("\"coins\":10"));

        // Confirming the second dialog on the packet that is already open only shows the toast,
        // and the coins stay at 10.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("红包已领取");
        assertEquals(10, SessionApi.user(server, 1001).get("coins").getAsInt());
    }

    /** Taps the first message and builds the viewer it starts. */
    private static ImageMojitoActivity viewer(ChatActivity chat) {
        tapMessage(chat, 0);
        Intent started = TestApp.await(() -> shadowOf(chat).getNextStartedActivity());
        ImageMojitoActivity screen = Robolectric.buildActivity(ImageMojitoActivity.class, started).setup().get();
        TestApp.frames();
        return screen;
    }

    /** Hears that the user's info changed. */
    public static class InfoChanged {
        boolean heard;

        @Subscriber(tag = "user_info_has_chang")
        public void info(String empty) {
            heard = true;
        }
    }

    @Test
    public void tappingAMediaMessageOpensTheViewerOnIt() throws Exception {
        received("{\"type\":5,\"mediaId\":\"2\"}", false);
        ImageMojitoActivity partners = viewer(chat(1001, 1002));
        // The partner's media is fetched by its id 2, and the viewer shows a coin count of 3
        // together with the prompt text.
        assertTrue(server.last("LoadPureMedias").body.contains("\"mediaIds\":[2]"));
        assertEquals("3", TestApp.text(partners, com.elravo.base.R.id.tv_coin_num));
        assertNotNull(Viewer.text(partners, "发红包查看"));

        received("{\"type\":6,\"mediaId\":\"4\"}", true);
        ImageMojitoActivity own = viewer(chat(1001, 1002));
        assertNotNull(Viewer.text(own, "更多"));
        // deleting it closes the viewer and tells the user's info changed
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(Viewer.self());
        // The self detail is loaded through ConfigService and saved before the delete. The
        // subscriber is registered before the taps so the event cannot be missed.
        InfoChanged info = new InfoChanged();
        EventBus.getDefault().register(info);
        Viewer.tap(own, "更多");
        Viewer.tap(own, "删除");
        assertTrue(TestApp.await(() -> info.heard ? true : null));
        EventBus.getDefault().unregister(info);
        assertTrue(own.isFinishing());
    }

    @Test
    public void weixinPopupsRecordTheChoiceAndRemind() throws Exception {
        ChatActivity chat = chat(1001, 1002);
        // tv_wx opens a dialog whose title is awaited, and the recorded fetchWeixin/M2F request
        // carries scene Chat.
        chat.findViewById(R.id.tv_wx).performClick();
        assertEquals("已向对方申请查看微信", TestApp.await(() -> chat.findViewById(com.elravo.base.R.id.tv_title) == null ? null
                : TestApp.text(chat, com.elravo.base.R.id.tv_title)));
        assertTrue(server.last("fetchWeixin/M2F").body.contains("\"scene\":\"Chat\""));
        Viewer.tap(chat, "去私聊");
        // The dialog's button records SayHi toward 1002 under 1001's wxAuthOpers; the next tv_wx
        // click is refused with a toast.
        assertEquals("{\"1002\":\"SayHi\"}", TestApp.await(() -> server.state.getAsJsonObject("wxAuthOpers").get("1001")).toString());
        chat.findViewById(R.id.tv_wx).performClick();
        toast("今日查看微信次数已用完");

        // In the other direction, 1002 asking 1001 gets a different dialog; its button shows a
        // toast and adds 1001 to 1002's wxReminders.
        ChatActivity other = chat(1002, 1001);
        other.findViewById(R.id.tv_wx).performClick();
        assertEquals("Ta忘记填写微信了，提醒一下吧", TestApp.await(() -> other.findViewById(com.elravo.base.R.id.tv_title) == null ? null
                : TestApp.text(other, com.elravo.base.R.id.tv_title)));
        Viewer.tap(other, "提醒一下");
        toast("已提醒对方填写微信");
        assertEquals("[1001]", server.state.getAsJsonObject("wxReminders").get("1002").toString());
    }

    /** The gifts of the sheet, once it shows them. */
    private static String gifts(ChatActivity chat) {
        // Returns null to keep waiting until the sheet's list exists and has laid out a row; the
        // names come from the adapter's data in order, joined by spaces with the last one trimmed.
        RecyclerView list = TestApp.await(() -> {
            RecyclerView shown = chat.findViewById(com.elravo.base.R.id.rlv_recycler);
            return shown != null && shown.getChildCount() > 0 ? shown : null;
        });
        StringBuilder s = new StringBuilder();
        for (GiftBean gift : ((GiftAdapter) list.getAdapter()).getData()) {
            s.append(gift.getName()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void aGiftComesFromTheBagThenFromCoinsUntilTheyRunShort() throws Exception {
        // 1002 sends to 1001. The first send empties 1002's gift bag and leaves 20 coins. The next
        // sheet lists one entry fewer, and its send brings the coins to 10, so that gift costs 10.
        // The third pick, row 2, is refused for lack of coins, and 1001's received gifts hold only
        // the first two.
        ChatActivity chat = chat(1002, 1001);
        chat.findViewById(R.id.tv_gift).performClick();
        assertEquals("玫瑰 玫瑰 巧克力 钻戒", gifts(chat));
        tap(chat.findViewById(com.elravo.base.R.id.tv_next));
        toast("赠送成功");
        assertEquals("[]", server.state.getAsJsonObject("giftBags").get("1002").toString());
        assertEquals(20, SessionApi.user(server, 1002).get("coins").getAsInt());

        chat.findViewById(R.id.tv_gift).performClick();
        assertEquals("玫瑰 巧克力 钻戒", gifts(chat));
        tap(chat.findViewById(com.elravo.base.R.id.tv_next));
        TestApp.await(() -> SessionApi.user(server, 1002).get("coins").getAsInt() == 10 ? true : null);

        chat.findViewById(R.id.tv_gift).performClick();
        // Called only to wait until the sheet shows its rows again.
        gifts(chat);
        RecyclerView list = chat.findViewById(com.elravo.base.R.id.rlv_recycler);
        tap(list.getChildAt(2));
        tap(chat.findViewById(com.elravo.base.R.id.tv_next));
        toast("金币不足，请先充值");
        assertEquals("[1,1]", server.state.getAsJsonObject("receivedGifts").get("1001").toString());
    }

    @Test
    public void fireEyeSendsTheInviteThenItsMessageOrIsRefused() throws Exception {
        ChatActivity chat = chat(1001, 1002);
        conversation.clear();
        chat.findViewById(R.id.tv_fire_eye).performClick();
        // The invite goes out as type 20 carrying the server's record id I2.
        JsonObject invite = sent(0);
        assertEquals(20, invite.get("type").getAsInt());
        assertEquals("I2", invite.get("inviteRecordId").getAsString());
        assertEquals("[鉴真邀请]", conversation.get(0).getExtra());

        // User 1003 asking 1002 is refused with a toast.
        chat(1003, 1002).findViewById(R.id.tv_fire_eye).performClick();
        toast("请先完成真人认证再发起鉴真");
    }

    @Test
    public void refusingAnInviteAsksForTheFaceCheckOnce() throws Exception {
        received("{\"type\":20,\"inviteRecordId\":\"I1\"}", false);
        ChatActivity chat = chat(1001, 1002);
        tapMessage(chat, 0);
        // The invite dialog's negative button routes to the face check with the scene and the
        // invite's id, and the server stores opt true on the invite.
        TestApp.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Bundle face = lost("/authentication/AuthFaceRecognitionStartActivity");
        assertEquals("RealManIdentify", face.getString("scene"));
        assertEquals("I1", face.getString("identityRecordId"));
        assertEquals("true", server.state.getAsJsonArray("identityInvites").get(0).getAsJsonObject().get("opt").toString());

        // After the reset, a second tap on the same message and the same button gets the toast, so
        // the face check is asked for only once.
        ShadowAlertDialog.reset();
        tapMessage(chat, 0);
        TestApp.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast("邀请已失效");
    }
}
