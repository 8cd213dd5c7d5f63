// Stand-in for the Tencent IM SDK's TIMMessageOfflinePushSettings: the text a push would show.
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {
    private String descr;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
