package com.elravo.base.entity;

/** A user's detail as other screens show it; no member is read. */
public class UserDetailBean {
}
