/*
 * Every field is read-only; PersonWeChatBean reuses this whole shape by extending it.
 */
package com.elravo.base.entity;

/**
 * The answer of asking to chat with a user (openDialog): the reason it is refused (empty when
 * allowed), a message, the rights used today and the rights card that could be used.
 */
public class PersonChatBean {
    /**
     * Null when the answer omits it, which is different from the empty reason that means allowed.
     */
    private String reason;
    private String msg;
    /**
     * Numeric fields read 0 when absent, so a cardNumber of 0 cannot be told apart from a missing
     * one.
     */
    private int rightsNum;
    private String cardName;
    private String cardType;
    private int cardNumber;

    public String getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }

    public int getRightsNum() {
        return rightsNum;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public int getCardNumber() {
        return cardNumber;
    }
}
