/*
 * Adds read-only order fields to BaseBean's success and message, one field for each part of a
 * WeChat pay request.
 */
package com.elravo.base.entity;

import com.google.gson.annotations.SerializedName;

/** A WeChat pay order (CreateWxpayOrder): its trade number, the member expiry and the pay request fields. */
public class WxOrderBean extends BaseBean {
    private String outTradeNo;
    private String memExpire;
    private String appId;
    private String nonceStr;
    /**
     * package is a Java keyword, so Gson maps the JSON key "package" onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerId;
    private String wxUniPrePayId;
    /**
     * Kept as a string, exactly as the answer gives it; nothing here converts it.
     */
    private String timeStamp;
    /**
     * No field can be changed after parsing, so the order is passed on as received.
     */
    private String paySign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getMemExpire() {
        return memExpire;
    }

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getWxUniPrePayId() {
        return wxUniPrePayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
