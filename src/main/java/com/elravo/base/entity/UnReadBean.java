package com.elravo.base.entity;

/** The unread counts (bottomMsgNum); no member is read. */
public class UnReadBean {
}
