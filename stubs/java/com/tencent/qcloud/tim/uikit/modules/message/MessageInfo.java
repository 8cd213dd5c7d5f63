// Stand-in for the Tencent IM chat UI kit's MessageInfo as the app's kit had it: a TIMMessage with
// the kit's display data (extra is the text shown), the app's custom data and its push flags.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_CUSTOM = 128;

    private String id;
    private boolean self;
    private int msgType;
    private Object extra;
    private Object customData;
    private boolean hidePushBody;
    private boolean closePush;
    private TIMMessage timMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    public boolean isHidePushBody() {
        return hidePushBody;
    }

    public void setHidePushBody(boolean hidePushBody) {
        this.hidePushBody = hidePushBody;
    }

    public boolean isClosePush() {
        return closePush;
    }

    public void setClosePush(boolean closePush) {
        this.closePush = closePush;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
