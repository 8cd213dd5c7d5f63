/*
 * Neither class declares a field, so a deserialised ad-position answer keeps no data here.
 */
package com.elravo.base.entity;

/** The ad positions (loadAdPosition); no member is read. */
public class ActionAdvertResultBean {
    public static class DataBean {
    }
}
