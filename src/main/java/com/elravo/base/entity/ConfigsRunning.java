/*
 * Only the nested RedPacketSet is declared here, and CoinLimitConfig uses the same type.
 */
package com.elravo.base.entity;

/** The running configs (LoadRunningConfigs). */
public class ConfigsRunning {

    /** The allowed range and default of a red-packet price, in coins. */
    public static class RedPacketSet {
        private int max;
        private int min;
        /**
         * The preselected price; nothing here checks that min <= dft <= max, so callers get the
         * values exactly as stored.
         */
        private int dft;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getDft() {
            return dft;
        }

        public void setDft(int dft) {
            this.dft = dft;
        }
    }
}
