// Stand-in for GSYVideoPlayer's PlayerFactory: hands out the play manager of the one shared player.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class PlayerFactory {
    public static SystemPlayerManager getPlayManager() {
        // Always the one shared manager; GSYVideoPlayer makes a new one each call.
        return GSYVideoManager.instance().getPlayer();
    }
}
