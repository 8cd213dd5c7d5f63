/*
 * A single-method callback, so a lambda can implement it.
 */
package com.elravo.base.widget.pop;

import java.util.List;

/** Gets the picks of a list popup when it is confirmed. */
public interface OnChooseListClickListener {
    void onComplete(List<String> picks);
}
