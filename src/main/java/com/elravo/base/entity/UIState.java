/*
 * The constants carry no data, so any text a toast shows must come from elsewhere.
 */
package com.elravo.base.entity;

/** What a view model asks its screen to show: a loading state, its end, or a toast. */
public enum UIState {
    LOADING, DISMISS, TOAST
}
