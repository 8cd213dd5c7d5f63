// Stand-in for the Tencent IM chat UI kit's ChatProvider: the messages a chat list shows, oldest first.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {
    private final List<MessageInfo> messages = new ArrayList<>();
    private Runnable onChange;

    public List<MessageInfo> getDataSource() {
        return messages;
    }

    /** Adds older messages before (front) or newer ones after the shown ones. */
    public void addMessageList(List<MessageInfo> list, boolean front) {
        messages.addAll(front ? 0 : messages.size(), list);
        changed();
    }

    public void removeMessageInfo(MessageInfo info) {
        messages.remove(info);
        changed();
    }

    /** Run after each change (the chat list that shows this provider redraws). */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
