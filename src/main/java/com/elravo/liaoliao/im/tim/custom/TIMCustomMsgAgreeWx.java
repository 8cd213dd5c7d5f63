/*
 * Holds the text of a WeChat answer message; context has a getter but no setter.
 */
package com.elravo.liaoliao.im.tim.custom;

/** The answer to a WeChat request (type 8): its text is "context". */
public class TIMCustomMsgAgreeWx extends TIMCustomMsgBase {
    private String context;

    public String getContext() {
        return context;
    }
}
