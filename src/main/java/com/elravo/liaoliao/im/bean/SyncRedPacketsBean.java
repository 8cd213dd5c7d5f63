/*
 * Lists red packets by number; the list is null when the response has none.
 */
package com.elravo.liaoliao.im.bean;

import java.util.List;

/** The current state of red packets by number (syncRedPackets). */
public class SyncRedPacketsBean {
    private List<RedPacketsBean> redPackets;

    public List<RedPacketsBean> getRedPackets() {
        return redPackets;
    }

    /** One red packet: its number and status ("Opened" once opened). */
    public static class RedPacketsBean {
        private String no;
        private String status;

        public String getNo() {
            return no;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter, so a caller can mark one packet locally, e.g. as "Opened", without a
         * new sync.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
