/*
 * Describes one gift, with a nested type that pairs a list of gifts with a tip.
 */
package com.elravo.base.entity;

import java.util.List;

/** A gift: its id, name and price in coins; the list screen marks the chosen one. */
public class GiftBean {
    private int giftId;
    private String name;
    private int price;
    /**
     * The only mutable field; setSelect lets a list toggle the chosen gift without rebuilding the
     * item.
     */
    private boolean select;

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The gifts of gift/list and gift/myGiftList, with a tip line. */
    public static class GiftBeanList {
        /**
         * Null when the answer omits it, so callers must check before iterating.
         */
        private List<GiftBean> giftList;
        private String tip;

        public List<GiftBean> getGiftList() {
            return giftList;
        }

        public String getTip() {
            return tip;
        }
    }
}
