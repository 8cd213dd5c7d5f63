package com.elravo.base.entity;

/** A page of users for the index lists; no member is read. */
public class IndexUser {
}
