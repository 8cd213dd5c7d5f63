/*
 * Holds only a read-only nick, which is null when the answer omits it.
 */
package com.elravo.base.entity;

/** A user's detail as other screens show it: the chat's bar shows the nick. */
public class UserDetailBean {
    private String nick;

    public String getNick() {
        return nick;
    }
}
