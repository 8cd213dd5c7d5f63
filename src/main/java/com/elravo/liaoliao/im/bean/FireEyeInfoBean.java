/*
 * A single-field holder; inviteRecordId is null when the response lacks it.
 */
package com.elravo.liaoliao.im.bean;

/** A real-person check invitation just sent (fireEye/info): its record, which the chat message carries. */
public class FireEyeInfoBean {
    private String inviteRecordId;

    public String getInviteRecordId() {
        return inviteRecordId;
    }
}
