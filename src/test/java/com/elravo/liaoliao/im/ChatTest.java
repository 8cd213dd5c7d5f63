package com.elravo.liaoliao.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.core.Routes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;
import com.elravo.liaoliao.im.mvp.ui.activity.ChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.elnoza.mobile.liaoliaoapp.TestApp;
import stubserver.SessionApi;
import stubserver.StubServer;

/** The chat screen's jobs against the stub server, as user 1001 chatting with 1002. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private StubServer server;
    private List<MessageInfo> conversation;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        conversation = ChatManagerKit.conversation("1002");
        conversation.clear();
    }

    private ChatActivity chat(int self) {
        TestApp.login(server, self);
        UserSelfDetail detail = GsonUtils.fromJson(SessionApi.user(server, self).toString(), UserSelfDetail.class);
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(detail);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", 1002);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static ImageItem picked(String name, String mimeType) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("bytes of " + name).getBytes());
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        item.mimeType = mimeType;
        item.width = 300;
        item.height = 400;
        return item;
    }

    /** The custom JSON of the n-th message of the conversation, once it is there. */
    private JsonObject sent(int n) {
        MessageInfo info = TestApp.await(() -> conversation.size() > n ? conversation.get(n) : null);
        return JsonParser.parseString(new String(((TIMCustomElem) info.getTIMMessage().getElement(0)).getData())).getAsJsonObject();
    }

    /** The upload the stub server stored at this URL, with its content type. */
    private String upload(String url) {
        for (StubServer.Recorded put : server.requests()) {
            if (url.endsWith(put.path)) {
                return put.headers.get("content-type") + " " + put.body;
            }
        }
        return null;
    }

    @Test
    public void pickedMediaIsUploadedRegisteredAndSent() throws Exception {
        ChatActivity chat = chat(1001);
        int seeded = server.state.getAsJsonArray("medias").size();
        MessageInfo placeholder = new MessageInfo();
        chat.presenter().addMedia(placeholder, picked("pick.jpg", "image/jpeg"), false);
        JsonObject image = sent(0);
        assertEquals(5, image.get("type").getAsInt());
        assertEquals(300, image.get("width").getAsInt());
        String url = image.get("path").getAsString();
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:18080/oss/1001/\\d+\\.jpg"));
        assertEquals("image/jpg bytes of pick.jpg", upload(url));
        assertEquals("[图片]", conversation.get(0).getExtra());
        assertEquals(placeholder.getId(), conversation.get(0).getId());
        JsonObject media = server.state.getAsJsonArray("medias").get(seeded).getAsJsonObject();
        assertEquals(image.get("mediaId").getAsInt(), media.get("mediaId").getAsInt());
        assertEquals("General", media.get("cdt").getAsString());

        chat.presenter().addMedia(new MessageInfo(), picked("clip.mp4", "video/mp4"), false);
        assertEquals(6, sent(1).get("type").getAsInt());
        assertEquals("video/mp4 bytes of clip.mp4", upload(sent(1).get("path").getAsString()));
        assertEquals("[视频]", conversation.get(1).getExtra());

        chat.presenter().addMedia(new MessageInfo(), picked("burn.png", "image/png"), true);
        assertEquals(3, sent(2).get("type").getAsInt());
        assertEquals("[阅后即焚图片]", conversation.get(2).getExtra());
        assertEquals("Bar", server.state.getAsJsonArray("medias").get(seeded + 2).getAsJsonObject().get("cdt").getAsString());
    }

    @Test
    public void recordedBurnVideoIsUploadedAsAVideo() throws Exception {
        ChatActivity chat = chat(1001);
        chat.presenter().addBarMessage(picked("rec.mp4", "video/mp4").path, 300, 400, 5000, true, true);
        JsonObject video = sent(0);
        assertEquals(4, video.get("type").getAsInt());
        assertEquals("video/mp4 bytes of rec.mp4", upload(video.get("path").getAsString()));
        assertEquals("[阅后即焚视频]", conversation.get(0).getExtra());
    }

    /** Waits for a toast with this text (the toast library's own toasts carry it in their view). */
    private static void toast(String text) {
        assertEquals(text, TestApp.await(() -> {
            android.widget.Toast toast = ShadowToast.getLatestToast();
            String shown = toast == null ? null : toast.getView() != null
                    ? ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString()
                    : ShadowToast.getTextOfLatestToast();
            return text.equals(shown) ? text : null;
        }));
    }

    private static Bundle lost(String path) {
        return TestApp.await(() -> Routes.lost(path)).getExtras();
    }

    @Test
    public void weixinRequestGoesBySexAndSpendsARight() throws Exception {
        ChatActivity chat = chat(1001);
        chat.presenter().fetchWeixin(1002, false);
        assertEquals("已向对方申请查看微信", TestApp.await(() -> chat.findViewById(com.elravo.base.R.id.tv_title) == null ? null
                : ((TextView) chat.findViewById(com.elravo.base.R.id.tv_title)).getText().toString()));
        String asked = server.last("fetchWeixin/M2F").body;
        assertTrue(asked, asked.contains("\"uponUserId\":1002") && asked.contains("\"scene\":\"Chat\""));
        chat.presenter().fetchWeixin(1002, false);
        toast("今日查看微信次数已用完");

        ChatActivity other = chat(1002);
        other.presenter().fetchWeixin(1001, false);
        assertEquals("Ta忘记填写微信了，提醒一下吧", TestApp.await(() -> other.findViewById(com.elravo.base.R.id.tv_title) == null ? null
                : ((TextView) other.findViewById(com.elravo.base.R.id.tv_title)).getText().toString()));
        assertTrue(server.last("fetchWeixin/F2M").body.contains("\"uponUserId\":1001"));
    }

    @Test
    public void redPacketDialogOpensItThenThePageShowsIt() throws Exception {
        ChatActivity chat = chat(1001);
        chat.presenter().syncRedPackets("R1", false);
        AlertDialog dialog = TestApp.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Bundle page = lost("/im/RedPacketDetailActivity");
        assertEquals("R1", page.getString("redPacketNo"));
        assertEquals("Opened", server.state.getAsJsonArray("redPackets").get(0).getAsJsonObject().get("status").getAsString());

        Routes.LOST.clear();
        chat.presenter().syncRedPackets("R2", true);
        assertTrue(lost("/im/RedPacketDetailActivity").getBoolean("isSelf"));
        assertEquals("Init", server.state.getAsJsonArray("redPackets").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void giftsAndBagReachTheViewAndAGiftLeavesTheBag() throws Exception {
        ChatActivity chat = chat(1001);
        chat.presenter().getGiftList("Chat");
        assertEquals(2, TestApp.await(() -> chat.gifts).size());
        chat.presenter().getMyGiftPackList();
        assertEquals(2, TestApp.await(() -> chat.bag).size());
        chat.presenter().giveGift(5, 1002, "Chat");
        toast("赠送成功");
        assertEquals("[5]", server.state.getAsJsonObject("giftBags").get("1001").toString());
        assertEquals("[5]", server.state.getAsJsonObject("receivedGifts").get("1002").toString());
        chat.presenter().giveGift(6, 1002, "Chat");
        toast("背包里没有这个礼物");
    }

    @Test
    public void answeringTheIdentityInviteAsksForFaceRecognition() throws Exception {
        chat(1001).presenter().identifyOpt(true, "I1");
        Bundle face = lost("/authentication/AuthFaceRecognitionStartActivity");
        assertEquals("RealManIdentify", face.getString("scene"));
        assertEquals("I1", face.getString("identityRecordId"));
        assertEquals("true", server.state.getAsJsonArray("identityInvites").get(0).getAsJsonObject().get("opt").toString());
    }

    @Test
    public void fireEyeInviteIsSentOrRefused() throws Exception {
        ChatActivity chat = chat(1001);
        chat.presenter().getFireEyeinfo(1002);
        toast("还没有发出鉴真邀请");
        chat.presenter().sendFireEye(1002);
        TestApp.await(() -> server.last("fireEye/send"));
        chat.presenter().getFireEyeinfo(1002);
        JsonObject invite = sent(0);
        assertEquals(20, invite.get("type").getAsInt());
        assertEquals("I2", invite.get("inviteRecordId").getAsString());
        assertEquals("[鉴真邀请]", conversation.get(0).getExtra());

        chat(1003).presenter().sendFireEye(1002);
        toast("请先完成真人认证再发起鉴真");
    }
}
