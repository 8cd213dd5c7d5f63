package com.elravo.base.entity;

/** A list of users (likes, visitors, blacklist); no member is read. */
public class UserInLists {
}
