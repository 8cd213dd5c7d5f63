package com.elravo.base.entity;

/** The answer of TryRight; no member is read. */
public class WxFetchBean {
}
