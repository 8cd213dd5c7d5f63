// Stand-in for the Tencent IM chat UI kit's MessageInfoUtil: builds the user's own outgoing messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.UUID;

public class MessageInfoUtil {
    /** A custom message holding the JSON's bytes (the platform charset, as the app decodes them). */
    public static MessageInfo buildCustomMessage(String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // extra stays null in this stub, while the kit sets it to its custom-message label.
        MessageInfo info = new MessageInfo();
        info.setId(UUID.randomUUID().toString());
        info.setSelf(true);
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setTIMMessage(message);
        return info;
    }
}
