/*
 * toString() is the constant's name, so each name must match the server's string exactly, case
 * included.
 */
package com.elravo.base.base;

/** What the user must do before an action is allowed (the needDone field); toString() is the server's string. */
public enum NeedDoneState {
    DataAudition,
    ModifyAuditData,
    Real,
    Vip,
    RealOrVip,
    Suspicious
}
