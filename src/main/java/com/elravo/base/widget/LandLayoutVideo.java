/*
 * Declares only the layout-inflation constructor; all player behaviour is StandardGSYVideoPlayer's
 * own.
 */
package com.elravo.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The app's video player view. */
public class LandLayoutVideo extends StandardGSYVideoPlayer {
    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
