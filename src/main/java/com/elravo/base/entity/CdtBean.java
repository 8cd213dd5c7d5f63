package com.elravo.base.entity;

/** The media condition sync (SyncCdtMediasStatus); no member is read. */
public class CdtBean {
}
