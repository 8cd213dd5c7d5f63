/*
 * Two cases with no data of their own; the lock screen decides what each means.
 */
package com.elravo.base.base;

/** Why the gesture-lock screen is opened; passed as its "scene" extra. */
public enum LockerScene {
    VerificationLocker,
    VerificationLockerNoJump
}
