/*
 * Adds nothing to StandardGSYVideoPlayer beyond two constructors, one for code and one for layout
 * inflation; all playback and drawing come from the parent.
 */
package com.elravo.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The album's video player: the player with no controls of its own (the page draws play and mute). */
public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
