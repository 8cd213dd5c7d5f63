package com.elravo.liaoliao.im.bean;

import com.elravo.base.entity.BaseBean;

/** The answer of opening a red packet: whether it opened, or why not. */
public class RedPacketOpenBean extends BaseBean {
}
