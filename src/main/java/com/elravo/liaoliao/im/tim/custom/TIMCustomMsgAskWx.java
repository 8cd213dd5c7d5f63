/*
 * Holds the text of a WeChat request message; context has a getter but no setter.
 */
package com.elravo.liaoliao.im.tim.custom;

/** A request for the partner's WeChat (type 7): its text is "context". */
public class TIMCustomMsgAskWx extends TIMCustomMsgBase {
    private String context;

    public String getContext() {
        return context;
    }
}
