package com.elravo.base.entity;

/** The price configs (LoadPriceConfigs, loadPriceBySceneConfigs); no member is read. */
public class ConfigsPrice {
}
