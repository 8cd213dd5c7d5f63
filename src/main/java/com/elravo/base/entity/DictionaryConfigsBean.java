package com.elravo.base.entity;

/** The dictionaries (loadDictionaryConfigs), kept as JSON; no member is read. */
public class DictionaryConfigsBean {
}
