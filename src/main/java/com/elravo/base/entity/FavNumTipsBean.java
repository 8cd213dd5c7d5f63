/*
 * Two counts, one for each check state; a count reads as 0 when the answer omits it.
 */
package com.elravo.base.entity;

/** The like limits of the system config "fav_num_tips": how many a real-man checked or unchecked male user may like. */
public class FavNumTipsBean {
    private int maleReal;
    private int maleNoReal;

    public int getMaleReal() {
        return maleReal;
    }

    public int getMaleNoReal() {
        return maleNoReal;
    }
}
