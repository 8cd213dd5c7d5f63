package com.elravo.base.entity;

/** The user's coins (LoadMyCoins); no member is read. */
public class CoinsBean {
}
