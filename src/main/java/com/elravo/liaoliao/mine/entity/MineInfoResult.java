/*
 * Reply body of MineService.loadMineTabInfo; no getters or setters are declared for its five
 * fields.
 */
package com.elravo.liaoliao.mine.entity;

/** The mine tab's summary (LoadMineTabInfo): the user's nick, avatar, VIP and album lock. */
public class MineInfoResult {
    private String nick;
    private String icon;
    private boolean vip;
    private boolean albumLock;
    private int albumCoins;
}
