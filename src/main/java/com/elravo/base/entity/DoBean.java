/*
 * Adds the coin-shortage flag to BaseBean's success and message; the flag is false unless the
 * answer sets it.
 */
package com.elravo.base.entity;

/** The answer of a media or user operation; needCoins when the user lacks coins for it. */
public class DoBean extends BaseBean {
    private boolean needCoins;

    public boolean isNeedCoins() {
        return needCoins;
    }
}
