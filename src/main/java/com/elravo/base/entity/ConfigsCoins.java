package com.elravo.base.entity;

/** The coin recharge configs (LoadCoinsConfigs); no member is read. */
public class ConfigsCoins {
}
