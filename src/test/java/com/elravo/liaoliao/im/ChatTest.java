package com.elravo.liaoliao.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.elnoza.mobile.liaoliaoapp.TestApp;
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
        JsonObject media = server.state.getAsJsonArray("medias").get(2).getAsJsonObject();
        assertEquals(image.get("mediaId").getAsInt(), media.get("mediaId").getAsInt());
        assertEquals("General", media.get("cdt").getAsString());

        chat.presenter().addMedia(new MessageInfo(), picked("clip.mp4", "video/mp4"), false);
        assertEquals(6, sent(1).get("type").getAsInt());
        assertEquals("video/mp4 bytes of clip.mp4", upload(sent(1).get("path").getAsString()));
        assertEquals("[视频]", conversation.get(1).getExtra());

        chat.presenter().addMedia(new MessageInfo(), picked("burn.png", "image/png"), true);
        assertEquals(3, sent(2).get("type").getAsInt());
        assertEquals("[阅后即焚图片]", conversation.get(2).getExtra());
        assertEquals("Bar", server.state.getAsJsonArray("medias").get(4).getAsJsonObject().get("cdt").getAsString());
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
}
