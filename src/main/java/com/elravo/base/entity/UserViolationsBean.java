package com.elravo.base.entity;

/** A user's violations (userViolationsList); no member is read. */
public class UserViolationsBean {
}
