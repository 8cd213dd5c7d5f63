package com.elravo.base.entity;

/** A media item just added (AddMedia): its id and URL. */
public class MediaAddBean extends BaseBean {
    private int mediaId;
    private String url;

    public int getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }
}
