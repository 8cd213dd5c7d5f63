package com.elravo.base.entity;

/** The answer of AskAccumulateRight; no member is read. */
public class WxRightBean {
}
