// Stand-in for the Tencent IM chat UI kit's ChatManagerKit over an in-memory IM service (no server):
// each conversation id has one message list, oldest first, shared by the process.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatManagerKit {
    public static final int PAGE_SIZE = 20;
    private static final Map<String, List<MessageInfo>> CONVERSATIONS = new HashMap<>();

    private final String conversationId;
    private ChatProvider provider;

    public ChatManagerKit(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The live message list of a conversation, oldest first (a test may read it, add to it or clear it). */
    public static synchronized List<MessageInfo> conversation(String id) {
        List<MessageInfo> list = CONVERSATIONS.get(id);
        if (list == null) {
            list = new ArrayList<>();
            CONVERSATIONS.put(id, list);
        }
        return list;
    }

    /**
     * A page is the PAGE_SIZE messages just before lastMessage (null: the newest ones). The first page
     * starts a new provider; older pages go in front of it. Answers the provider.
     */
    public void loadChatMessages(MessageInfo lastMessage, IUIKitCallBack callBack) {
        List<MessageInfo> all = conversation(conversationId);
        int end = lastMessage == null ? all.size() : all.indexOf(lastMessage);
        if (end < 0) {
            callBack.onError("ChatManagerKit", -1, "message not in conversation " + conversationId);
            return;
        }
        if (lastMessage == null) {
            provider = new ChatProvider();
        }
        provider.addMessageList(new ArrayList<>(all.subList(Math.max(0, end - PAGE_SIZE), end)), true);
        callBack.onSuccess(provider);
    }

    /** Adds the message at the end of the conversation and of the shown list; a retry moves it there. */
    public void sendMessage(MessageInfo message, boolean retry) {
        List<MessageInfo> all = conversation(conversationId);
        if (retry) {
            all.remove(message);
            provider.removeMessageInfo(message);
        }
        all.add(message);
        provider.addMessageList(Collections.singletonList(message), false);
    }
}
