/*
 * Reuses ConfigsRunning's RedPacketSet, so album and video limits share one min, max and default
 * shape.
 */
package com.elravo.base.entity;

/** The red-packet price limits, kept as JSON under "coinLimitConfig": for album photos and for videos. */
public class CoinLimitConfig {
    private ConfigsRunning.RedPacketSet redPacketAlbum;
    /**
     * Either set is null when the stored JSON lacks it.
     */
    private ConfigsRunning.RedPacketSet redPacketMedia;

    public ConfigsRunning.RedPacketSet getRedPacketAlbum() {
        return redPacketAlbum;
    }

    public ConfigsRunning.RedPacketSet getRedPacketMedia() {
        return redPacketMedia;
    }
}
