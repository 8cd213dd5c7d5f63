/*
 * Answer of ReviewProblemModel.auditOldData, read through getters only; nothing here sets its
 * fields.
 */
package com.example.review.entity;

/** The rejected nick and avatar of the last review. */
public class ReViewOldDataBean {
    private String nick;
    private String avatar;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
