/*
 * Extends BaseBean with one optional string, which is null when nothing is required.
 */
package com.elravo.base.entity;

/** An answer that may name what the user must do first (needDone). */
public class SuccessResult extends BaseBean {
    private String needDone;

    public String getNeedDone() {
        return needDone;
    }
}
