/*
 * A read-only snapshot of the signed-in user's sex, nick, avatar URLs, status flags and optional
 * album, in the form UserService saves and returns it.
 */
package com.elravo.base.entity;

import java.util.List;

/** The logged-in user's own detail (LoadUserDetailSelf). */
public class UserSelfDetail {
    private String sex;
    private String nick;
    private String icon;
    private String iconThumbnail;
    /**
     * The boolean flags read false when the answer omits them, so missing and false look the same.
     */
    private boolean vip;
    private boolean realMan;
    private boolean hasFace;
    private boolean goddess;
    /**
     * Null when the answer carries no album; callers must check before editing the list in place.
     */
    private List<MediasBean> medias;

    public String getSex() {
        return sex;
    }

    public String getNick() {
        return nick;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconThumbnail() {
        return iconThumbnail;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isRealMan() {
        return realMan;
    }

    public boolean isHasFace() {
        return hasFace;
    }

    public boolean isGoddess() {
        return goddess;
    }

    /** The album, when it was asked for (getAlbum); the list may be changed in place. */
    public List<MediasBean> getMedias() {
        return medias;
    }
}
