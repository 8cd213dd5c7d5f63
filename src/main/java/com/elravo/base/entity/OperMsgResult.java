package com.elravo.base.entity;

/** The answer of EditMySettings; no member is read. */
public class OperMsgResult {
}
