package com.elravo.base.entity;

/** The rights configs (LoadRightsConfigs); no member is read. */
public class ConfigsRights {
}
