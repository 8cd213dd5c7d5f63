/*
 * Pairs a post with its author for one feed card, along with two view flags. It is Serializable so
 * it can travel as an Intent extra, as ActionDetailActivity reads it, and the nested beans must
 * stay Serializable too.
 */
package com.elravo.liaoliao.broadcast.entity;

import java.io.Serializable;

/** One feed post with its author, and the card's text state (measure the text, expanded). */
public class BroadCastDataBean implements Serializable {
    private UserNewsResultBean.UserNewsesBean userNewsesBean;
    private UserNewsResultBean.SlimUsersBean slimUsersBean;
    /**
     * Starts true while expand starts false, so a new card begins collapsed with its text treated
     * as possibly needing an ellipsis.
     */
    private boolean hasEllipsis = true;
    private boolean expand;

    public UserNewsResultBean.UserNewsesBean getUserNewsesBean() {
        return userNewsesBean;
    }

    public UserNewsResultBean.SlimUsersBean getSlimUsersBean() {
        return slimUsersBean;
    }

    public boolean isHasEllipsis() {
        return hasEllipsis;
    }

    public void setHasEllipsis(boolean hasEllipsis) {
        this.hasEllipsis = hasEllipsis;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
