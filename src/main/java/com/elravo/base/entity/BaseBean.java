/*
 * Base of the answers that report success as a boolean plus a message; subclasses add their own
 * fields.
 */
package com.elravo.base.entity;

/** The success flag and message that many answers carry. */
public class BaseBean {
    private boolean succ;
    private String msg;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }
}
