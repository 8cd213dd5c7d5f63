/*
 * Immutable: the code is set at construction and can only be read afterwards.
 */
package com.elravo.base.entity;

/** The WeChat sign-in answer posted under "wx_success": the auth code. */
public class WxBean {
    private final String code;

    public WxBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
