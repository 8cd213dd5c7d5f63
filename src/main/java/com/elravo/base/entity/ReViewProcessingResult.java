/*
 * Six profile parts share the nested DataBean shape, so a screen can treat portrait, avatar, nick,
 * album, realMan and faceImg the same way. Any part, and the must-modify list, is null when the
 * answer omits it.
 */
package com.elravo.base.entity;

import java.util.ArrayList;
import java.util.List;

/** The review state of each part of a profile (audit/result), and the items that must be changed. */
public class ReViewProcessingResult {
    private DataBean portrait;
    private DataBean avatar;
    private DataBean nick;
    private DataBean album;
    private DataBean realMan;
    private DataBean faceImg;
    private ArrayList<String> mustModifyItems;

    public DataBean getPortrait() {
        return portrait;
    }

    public DataBean getAvatar() {
        return avatar;
    }

    public DataBean getNick() {
        return nick;
    }

    public DataBean getAlbum() {
        return album;
    }

    public DataBean getRealMan() {
        return realMan;
    }

    public DataBean getFaceImg() {
        return faceImg;
    }

    public ArrayList<String> getMustModifyItems() {
        return mustModifyItems;
    }

    /** One part's review: status "Rejected", "NoData", "Review" or "Approved", a tip and the findings. */
    public static class DataBean {
        /**
         * Null when the answer omits the findings for this part.
         */
        private List<String> results;
        private String tip;
        /**
         * Compared as a plain string; nothing here checks that it is one of the four values.
         */
        private String status;

        public List<String> getResults() {
            return results;
        }

        public String getTip() {
            return tip;
        }

        public String getStatus() {
            return status;
        }
    }
}
