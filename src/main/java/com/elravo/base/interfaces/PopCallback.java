/*
 * One callback for each of the two buttons, plus cancel for a popup closed without a choice.
 */
package com.elravo.base.interfaces;

/** The answers of a popup with two buttons. */
public interface PopCallback {
    void ok();

    void other();

    void cancel();
}
