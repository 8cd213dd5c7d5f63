package com.elravo.liaoliao.im.tim.custom;

/** A burn-after-reading picture (type 3) or video (type 4): the same fields as a media message. */
public class TIMCustomMsgMediaBar extends TIMCustomMsgMedia {
}
