/*
 * Drives the chat layout against the conversation list that ChatManagerKit.conversation returns,
 * and checks the labels MessageTypeUtil gives each kind of message. The first test fills that
 * list, lets the layout show its newest page, then sends and pages to see where new messages land
 * and how a failed page is reported. The second test builds custom, text and sound messages and
 * compares their short labels with their descriptions.
 */
package com.elravo.liaoliao.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elravo.liaoliao.im.tim.IMChatLayout;
import com.elravo.liaoliao.im.tim.MessageTypeUtil;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

/** The chat layout's push flags and history pages, and the labels of each kind of message. */
@RunWith(RobolectricTestRunner.class)
public class ImLayoutTest {

    @Test
    public void layoutStampsPushFlagsAndFillsFirstPage() throws Exception {
        // Called only for its effect on the test app; the returned server is not needed here.
        TestApp.server();
        List<MessageInfo> all = ChatManagerKit.conversation("layout");
        // Emptied first so the 25 seeded messages are the whole conversation and the page indexes
        // below are exact.
        all.clear();
        for (int i = 0; i < 25; i++) {
            all.add(MessageInfoUtil.buildCustomMessage("{\"type\":5}"));
        }
        IMChatLayout layout = new IMChatLayout(RuntimeEnvironment.getApplication());
        ChatInfo info = new ChatInfo();
        info.setId("layout");
        layout.setChatInfo(info);
        ChatProvider first = layout.getDataProvider();
        // The first page holds the newest 20 of the 25, so it starts at index 5 and runs to 24.
        assertEquals(all.subList(5, 25), first.getDataSource());

        layout.setHidePushBody(true);
        layout.setClosePush(true);
        MessageInfo sent = MessageInfoUtil.buildCustomMessage("{\"type\":6}");
        layout.sendMessage(sent, false);
        // The two flags set on the layout before sending are copied onto the message it sends.
        assertTrue(sent.isHidePushBody() && sent.isClosePush());
        assertSame(sent, all.get(25));
        // The sent message is appended to the conversation at index 25 and to the shown page at
        // index 20, right after its 20 entries.
        assertSame(sent, first.getDataSource().get(20));

        // an older page that fails toasts and keeps the list shown
        layout.loadChatMessages(MessageInfoUtil.buildCustomMessage("{\"type\":5}"));
        // The message was built fresh, so it is not in the conversation and the page load fails
        // with this toast.
        assertEquals("message not in conversation layout", ShadowToast.getTextOfLatestToast());
        // The same provider stays in place, so the shown list survives the failure.
        assertSame(first, layout.getDataProvider());
    }

    @Test
    public void labelsOfElementsAndCustomTypes() {
        // A payload with no type gets the default custom label, the same one the unknown type 77
        // gets below.
        assertEquals("[自定义消息]", MessageTypeUtil.getMessageExtra(""));
        assertEquals("[图片]", MessageTypeUtil.getMessageExtra("{\"type\":5}"));
        assertEquals("[视频]", MessageTypeUtil.getMessageExtra("{\"type\":6}"));
        assertEquals("[阅后即焚图片]", MessageTypeUtil.getMessageExtra("{\"type\":3}"));
        assertEquals("[阅后即焚视频]", MessageTypeUtil.getMessageExtra("{\"type\":4}"));
        assertEquals("[红包]", MessageTypeUtil.getMessageExtra("{\"type\":2}"));
        assertEquals("[鉴真邀请]", MessageTypeUtil.getMessageExtra("{\"type\":20}"));
        assertEquals("[礼物]", MessageTypeUtil.getMessageExtra("{\"type\":30}"));
        assertEquals("[自定义消息]", MessageTypeUtil.getMessageExtra("{\"type\":77}"));

        // The description of type 4 is shorter than its extra label, so the two methods keep
        // separate tables.
        assertEquals("[阅后即焚]", desc("{\"type\":4}"));
        assertEquals("[位置信息]", desc("{\"type\":1}"));
        // Type 99 takes its description from the payload's context field rather than from a fixed
        // label.
        assertEquals("系统通知", desc("{\"type\":99,\"context\":\"系统通知\"}"));
        // An unknown type, an empty payload and text that is not JSON all describe as the empty
        // string.
        assertEquals("", desc("{\"type\":77}"));
        assertEquals("", desc(""));
        assertEquals("", desc("hello"));
        TIMMessage text = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("你好");
        text.addElement(elem);
        assertEquals("你好", MessageTypeUtil.getMessageDesc(text));
        TIMMessage sound = new TIMMessage();
        sound.addElement(new TIMSoundElem());
        assertEquals("[语音]", MessageTypeUtil.getMessageDesc(sound));
        TIMMessageOfflinePushSettings push = new TIMMessageOfflinePushSettings();
        push.setDescr("推送文字");
        sound.setOfflinePushSettings(push);
        // Once the message has a push description, it wins over the sound element's label.
        assertEquals("推送文字", MessageTypeUtil.getMessageDesc(sound));
        // A message with no elements describes as the empty string.
        assertEquals("", MessageTypeUtil.getMessageDesc(new TIMMessage()));
    }

    /**
     * Wraps the payload in a custom message and describes the TIMMessage under it, as a received
     * message would be.
     */
    private static String desc(String json) {
        return MessageTypeUtil.getMessageDesc(MessageInfoUtil.buildCustomMessage(json).getTIMMessage());
    }
}
