package com.elravo.base.entity;

/** The share configs (loadShareConfigs); no member is read. */
public class ShareBean {
}
