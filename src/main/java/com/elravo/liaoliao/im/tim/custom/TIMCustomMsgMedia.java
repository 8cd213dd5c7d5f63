/*
 * ChatActivity fills this through its setters and serializes it with Gson, so each field name
 * becomes a JSON key.
 */
package com.elravo.liaoliao.im.tim.custom;

/** A picture (type 5) or video (type 6) in a chat: the media id, its URL and its size. */
public class TIMCustomMsgMedia extends TIMCustomMsgBase {
    private String mediaId;
    private String path;
    /**
     * width and height are copied from MediaAddBean's w and h.
     */
    private int width;
    private int height;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
