package com.elravo.base.entity;

/** The answer of asking for a user's WeChat (fetchWeixin), with the same fields as PersonChatBean. */
public class PersonWeChatBean extends PersonChatBean {
}
