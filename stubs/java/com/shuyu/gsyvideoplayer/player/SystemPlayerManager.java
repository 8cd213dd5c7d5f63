// Stand-in for GSYVideoPlayer's player manager: the player's settings (no decoding, so no sound to mute).
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
    private boolean needMute;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    /**
     * Only stored here; GSYVideoPlayer applies mute to its MediaPlayer.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }
}
