/*
 * A mutable request body, filled field by field before the upload is registered.
 */
package com.elravo.base.entity;

/** A media item to register after its upload (AddMedia): URL, kind, size, where and how it is shown. */
public class PushMediaBean {
    private String url;
    private String cate;
    /**
     * env has a setter but no getter, so nothing in this class reads it back.
     */
    private String env;
    private String cdt;
    /**
     * The width and height stay 0 until set; strings stay null, so unset fields go out empty or
     * null.
     */
    private int w;
    private int h;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
