/*
 * Holds a system notice's text; context has a getter but no setter.
 */
package com.elravo.liaoliao.im.tim.custom;

/** A system notice in a chat (type 99): its text is "context". */
public class TIMCustomMsgSystem extends TIMCustomMsgBase {
    private String context;

    public String getContext() {
        return context;
    }
}
