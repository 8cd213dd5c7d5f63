package com.elravo.base.entity;

/** A user of the template's cached user list; no member is read. */
public class User {
}
