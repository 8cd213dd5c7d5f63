/*
 * The constant names double as the server's reason strings, so renaming or re-casing one breaks
 * matching against the reason field.
 */
package com.elravo.base.base;

/** Why the server refuses a private chat or a WeChat request (the reason field); toString() is the server's string. */
public enum RightsStatus {
    NoRealMan,
    NoRights,
    MissRightsCard,
    DataAudition,
    ModifyAuditData,
    NoRightsCard,
    NoRightsHasCards,
    ODNeedGift,
    NoOpenWeiXin,
    NoWeiXin,
    WaitAuthWeiXin,
    ToOpenDialog
}
