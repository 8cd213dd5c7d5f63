// Stand-in for GSYVideoPlayer's player manager: the player's settings (no decoding, so no sound to mute).
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
    private boolean needMute;

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
