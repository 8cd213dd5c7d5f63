// Stand-in for the Tencent IM chat UI kit's ChatInfo: which conversation a chat shows.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
