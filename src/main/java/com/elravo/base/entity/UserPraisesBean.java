package com.elravo.base.entity;

/** A user's appraisals; no member is read. */
public class UserPraisesBean {
}
