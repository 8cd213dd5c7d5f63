package com.elravo.base.entity;

/** The version check (VersionCheck); no member is read. */
public class VersionBean {
}
