/*
 * Read-only holder of one flag; with no setter, regDone stays false unless filled in from outside.
 */
package com.elravo.liaoliao.login.entity;

/** The user's registration state; regDone once registration is finished. */
public class RegisterInfoResult {
    private boolean regDone;

    public boolean isRegDone() {
        return regDone;
    }
}
