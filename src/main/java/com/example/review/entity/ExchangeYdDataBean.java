/*
 * Reply shared by ReviewService's four exchange calls; this class declares no getters or setters
 * for its fields.
 */
package com.example.review.entity;

import com.elravo.base.entity.BaseBean;

/** Exchanging income for coins: the rate (coins per yuan), the income that can be exchanged, and an order. */
public class ExchangeYdDataBean extends BaseBean {
    private int rate;
    private int incomeFen;
    private int coins;
    private int orderId;
    private String status;
}
