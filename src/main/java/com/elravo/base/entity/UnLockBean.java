package com.elravo.base.entity;

/** The unlocked albums (SyncUnlockedAlbums); no member is read. */
public class UnLockBean {
}
