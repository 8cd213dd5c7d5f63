/*
 * Base of the chat message classes: subclasses add their fields beside type in the same JSON
 * object.
 */
package com.elravo.liaoliao.im.tim.custom;

/** A chat custom message's JSON: its field "type" tells which kind it is (see MessageTypeUtil). */
public class TIMCustomMsgBase {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
