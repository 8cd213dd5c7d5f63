/*
 * A label and a pick flag with no setters; the flag reads false unless the answer sets it.
 */
package com.elravo.base.entity;

/** One "hope" (what a user looks for) as a chip: its label and whether it is picked. */
public class HopesBean {
    private String desc;
    private boolean select;

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }
}
