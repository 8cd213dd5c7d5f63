/*
 * Adds the order's fields to BaseBean's success flag and message; every field can only be read
 * through its getter.
 */
package com.elravo.base.entity;

/** An Alipay order (CreateAlipayOrder): its trade number, the member expiry and the signed order string. */
public class AliOrderBean extends BaseBean {
    private String outTradeNo;
    private String memExpire;
    /**
     * Kept exactly as the answer gives it; nothing in this class parses it.
     */
    private String respBody;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getMemExpire() {
        return memExpire;
    }

    public String getRespBody() {
        return respBody;
    }
}
