/*
 * Fixed fields come from the answer, and the setters change condition, price, like, unlock and
 * burn state in place on the same object. A list holding the item sees these changes at once.
 */
package com.elravo.base.entity;

/**
 * A media item of an album: cate "Img" or "Vdo"; cdt (condition) "General", "Unknown", "Bar"
 * (burn after reading) or "RedPacket" (unlocked with coinNum coins); authStatus "Succ" once it
 * passed the real-man check; the viewer's like state and unlock/burn state.
 */
public class MediasBean {
    private int mediaId;
    private int userId;
    private String url;
    private String cate;
    private String cdt;
    private int coinNum;
    private String authStatus;
    /**
     * The like count, kept next to likeStatus so that both can be updated after a like.
     */
    private int like;
    private String likeStatus;
    private boolean unlocked;
    private boolean burned;
    /**
     * burning marks a burn in progress and burned one that has ended; each has its own setter and
     * neither clears the other.
     */
    private boolean burning;

    public int getMediaId() {
        return mediaId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUrl() {
        return url;
    }

    public String getCate() {
        return cate;
    }

    /**
     * Only the exact "Vdo" counts as video; a null cate, or "Img", returns false.
     */
    public boolean isVideo() {
        return "Vdo".equals(cate);
    }

    public String getCdt() {
        return cdt;
    }

    /**
     * Setting cdt leaves coinNum unchanged, so a switch to "RedPacket" also needs setCoinNum.
     */
    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isBurned() {
        return burned;
    }

    public void setBurned(boolean burned) {
        this.burned = burned;
    }

    public boolean isBurning() {
        return burning;
    }

    public void setBurning(boolean burning) {
        this.burning = burning;
    }
}
