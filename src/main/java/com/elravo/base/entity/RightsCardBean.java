/*
 * Serializable so it can travel as an Intent extra; it declares no getters, so it can only be
 * written here.
 */
package com.elravo.base.entity;

import java.io.Serializable;

/** The rights card to exchange, handed to the exchange screen as the "rightsCardBean" extra. */
public class RightsCardBean implements Serializable {
    /**
     * Same field names as PersonChatBean's cardType and cardName, so a card offered there can be
     * copied here.
     */
    private String cardType;
    private int number;
    private String cardName;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
