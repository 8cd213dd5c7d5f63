package com.elravo.base.entity;

/** The server time (SyncServerTime); no member is read. */
public class ConfigServerTime {
}
