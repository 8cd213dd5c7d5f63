/*
 * Adds the new item's id, URL, width and height to BaseBean's success flag and message.
 */
package com.elravo.base.entity;

/** A media item just added (AddMedia): its id, URL and size. */
public class MediaAddBean extends BaseBean {
    private int mediaId;
    private String url;
    private int w;
    private int h;

    public int getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
