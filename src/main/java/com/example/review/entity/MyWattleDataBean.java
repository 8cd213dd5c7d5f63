/*
 * Wallet amounts returned by MyWalletModel.myWallet, in coins and fen.
 */
package com.example.review.entity;

/** The wallet: coins, settled income and income not settled yet (fen). */
public class MyWattleDataBean {
    private int coins;
    private int incomeFen;
    private int unsettledFen;
}
