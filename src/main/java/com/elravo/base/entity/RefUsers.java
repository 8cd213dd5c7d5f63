/*
 * Wraps one list of boxed user ids, which is null when the answer omits it.
 */
package com.elravo.base.entity;

import java.util.List;

/** The users the logged-in user refers to (SyncRefUsers): the ids on their blacklist. */
public class RefUsers {
    private List<Integer> banned;

    public List<Integer> getBanned() {
        return banned;
    }
}
