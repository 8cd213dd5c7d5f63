package com.elravo.base.entity;

import java.util.List;

/** A gift; the list screen marks the chosen one. */
public class GiftBean {
    private boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The gifts of gift/list and gift/myGiftList, with a tip line. */
    public static class GiftBeanList {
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
