// Stand-in for GSYVideoPlayer's GSYVideoManager: the one shared player, held by one GSYVideoView at a time.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private final SystemPlayerManager player = new SystemPlayerManager();
    private GSYVideoView holder;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Stops the video that holds the player. */
    public static void releaseAllVideos() {
        if (INSTANCE.holder != null) {
            INSTANCE.holder.release();
            INSTANCE.holder = null;
        }
    }

    /** Gives the player to view, stopping the view that had it. */
    public void play(GSYVideoView view) {
        if (holder != null && holder != view) {
            holder.release();
        }
        holder = view;
    }

    /** Resumes the paused video that holds the player. */
    public void start() {
        // Only moves the holder's state from PAUSE to PLAYING and starts no media, unlike
        // GSYVideoPlayer's manager, which starts its player.
        if (holder != null) {
            holder.onVideoResume();
        }
    }

    public SystemPlayerManager getPlayer() {
        return player;
    }
}
