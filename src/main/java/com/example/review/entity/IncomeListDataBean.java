/*
 * Carries one page of an income-list reply, read only through getters. Nothing in this class sets
 * the fields, so they are filled from outside.
 */
package com.example.review.entity;

import java.util.List;

/** One page of income records, and whether more pages follow. */
public class IncomeListDataBean {
    private List<RecordBean> records;
    private boolean hasMore;

    /**
     * Returns the list itself, not a copy, so a caller's changes show in this object.
     */
    public List<RecordBean> getRecords() {
        return records;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /** One income: who it came from (none for the system's), when, what for, and its amount in fen. */
    public static class RecordBean {
        /**
         * An int, so a record with no user reads as 0 unless the reply fills it.
         */
        private int userId;
        private String nick;
        private String avatar;
        private String sex;
        private int age;
        private String createTime;
        private boolean state;
        private String operCateDesc;
        /**
         * An integer count of fen, a hundredth of a yuan: 1234 shows as 12.34.
         */
        private int incomeFen;

        public int getUserId() {
            return userId;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getCreateTime() {
            return createTime;
        }

        /** true while the income is not settled yet. */
        public boolean isState() {
            return state;
        }

        public String getOperCateDesc() {
            return operCateDesc;
        }

        public int getIncomeFen() {
            return incomeFen;
        }
    }
}
