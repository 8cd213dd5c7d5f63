/*
 * Neither the class nor its nested Items declares any field.
 */
package com.elravo.base.entity;

/** The labels a user may want (getUserWantedLabels); no member is read. */
public class UserWantedLabels {
    public static class Items {
    }
}
