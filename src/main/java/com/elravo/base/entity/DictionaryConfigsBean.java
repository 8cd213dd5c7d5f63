/*
 * Maps each dictionary name to its list of values; the class declares no accessor for the map.
 */
package com.elravo.base.entity;

import java.util.List;
import java.util.Map;

/** The dictionaries asked for (loadDictionaryConfigs): each name's values; kept as JSON. */
public class DictionaryConfigsBean {
    private Map<String, List<String>> dicts;
}
