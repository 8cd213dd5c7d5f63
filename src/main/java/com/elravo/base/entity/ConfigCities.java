package com.elravo.base.entity;

/** The city list (SyncCities); no member is read. */
public class ConfigCities {
}
