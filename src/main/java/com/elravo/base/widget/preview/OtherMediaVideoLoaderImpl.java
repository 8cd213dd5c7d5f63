/*
 * Supplies the Mojito viewer with a video page that inflates a layout holding a cover image, a GSY
 * player, a progress bar and play and volume buttons. init must run first, because the other
 * methods use the views it looks up. The play and volume buttons are shown and hidden through
 * setIvPayVisible, which keeps both hidden for Bar items and locked RedPacket items. Such items do
 * not start after the opening animation and play only when startPlay is called from outside.
 * Closing the viewer releases all players and turns a burning item into a burned one.
 */
package com.elravo.base.widget.preview;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.jess.arms.utils.LogUtils;
import com.elravo.base.R;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.widget.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;

import org.simple.eventbus.EventBus;

public class OtherMediaVideoLoaderImpl implements ContentLoader {
    EmptyControlVideo videoView;
    ProgressBar videoProgress;
    AppCompatImageView coverIv;
    Group groupView;
    ImageView ivPlay;
    ImageView ivVolue;
    /**
     * Starts muted and is shared by the volume button and onPrepared, which reapplies it so the
     * choice survives a new preparation.
     */
    private boolean needMute = true;
    Context context;
    View frameLayout;
    String targetUrl;
    MediasBean mediasBean;
    /**
     * The media item may be null; every kind check below then falls through to the unrestricted
     * behaviour.
     */
    public OtherMediaVideoLoaderImpl(MediasBean mediasBean) {
        this.mediasBean = mediasBean;
    }

    @Override
    public RectF getDisplayRect() {
        return new RectF();
    }

    @Override
    public boolean isLongImage(int width, int height) {
        return false;
    }

    @Override
    public void init(Context context, String originPath, String targetPath, OnMojitoViewCallback onMojitoViewCallback) {
        this.context = context;
        targetUrl = targetPath;
        // Inflated without a parent; providerView hands this root to the viewer to attach.
        this.frameLayout = LayoutInflater.from(context).inflate(R.layout.base_video_layout,null);
        this.videoView = frameLayout.findViewById(R.id.videoPlayer);
        this.groupView = frameLayout.findViewById(R.id.groupView);
        this.videoProgress = frameLayout.findViewById(R.id.video_progress);
        this.coverIv = frameLayout.findViewById(R.id.coverIv);
        this.ivPlay = frameLayout.findViewById(R.id.view_play);
        this.ivVolue = frameLayout.findViewById(R.id.view_volue);
        videoView.setVisibility(View.GONE);
        if(targetPath!=null){
            videoView.setUp(targetPath, true, "");
        }
        // Resumes when paused, otherwise starts from the beginning; the play icon is hidden either
        // way.
        ivPlay.setOnClickListener(v -> {
            setIvPayVisible(View.GONE);
            // Paused: resume instead of restarting
            if (videoView.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                videoView.getGSYVideoManager().start();
            } else {
                videoView.startPlayLogic();
            }
        });
        ivVolue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and applies it to the current player straight away, then swaps
                // the icon so it shows closed volume while muted.
                needMute = !needMute;
                videoView.getGSYVideoManager().getPlayer().setNeedMute(needMute);
                ivVolue.setImageResource(needMute ? R.mipmap.base_icon_close_volue : R.mipmap.base_icon_open_volue);
            }
        });
        ivVolue.setImageResource(needMute ? R.mipmap.base_icon_close_volue : R.mipmap.base_icon_open_volue);

        videoView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Only the first value drives the bar; the secondary progress, position and
                // duration are ignored.
                videoProgress.setProgress(progress);
            }
        });
        videoView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // The cover gives way to the player group and the volume button once the video is
                // ready, and the stored mute flag is applied to this player.
                groupView.setVisibility(View.VISIBLE);
                coverIv.setVisibility(View.GONE);
                ivVolue.setVisibility(View.VISIBLE);
                videoView.getGSYVideoManager().getPlayer().setNeedMute(needMute);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                LogUtils.debugInfo("VideoPlayerImpl onClickStop");
                // A stop brings back the play icon, unless the item's kind keeps it hidden.
                setIvPayVisible(View.VISIBLE);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                LogUtils.debugInfo("VideoPlayerImpl onClickResume");
                setIvPayVisible(View.GONE);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                LogUtils.debugInfo("VideoPlayerImpl onAutoComplete");
                // On completion the screen returns to the cover with the play icon.
                setIvPayVisible(View.VISIBLE);
                coverIv.setVisibility(View.VISIBLE);
                groupView.setVisibility(View.GONE);
                if(mediasBean!=null){
                    // For a Bar item the finished media id is posted under this tag.
                    if(mediasBean.getCdt().equals("Bar")){
                        EventBus.getDefault()
                                .post(mediasBean.getMediaId(), "open_blur_media_video_complete");
                    }
                }

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                LogUtils.debugInfo("VideoPlayerImpl onClickStartThumb");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                LogUtils.debugInfo("VideoPlayerImpl onClickBlank");
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }
        });
    }
    /**
     * For Bar items and locked RedPacket items, both play and volume are forced to GONE whatever
     * the argument; for example, passing VISIBLE for a Bar still hides both. For any other item
     * only the play icon takes the given value and the volume button is left as it is.
     */
    public void setIvPayVisible(int visible){
        if(mediasBean!=null) {
            if ("Bar".equals(mediasBean.getCdt())) {
                ivPlay.setVisibility(View.GONE);
                ivVolue.setVisibility(View.GONE);
                return;
            }else if ("RedPacket".equals(mediasBean.getCdt())&&!mediasBean.isUnlocked()) {
                ivPlay.setVisibility(View.GONE);
                ivVolue.setVisibility(View.GONE);
                return;
            }
        }
        ivPlay.setVisibility(visible);

    }
    @Override
    public void backToNormal() {
        LogUtils.debugInfo("VideoPlayerImpl   backToNormal");
        // The play icon is shown only if it is currently not visible and the player is not
        // playing; the null check covers calls made before init.
        if(ivPlay!=null&&ivPlay.getVisibility()!=View.VISIBLE) {
            if(!videoView.isInPlayingState()) {
                setIvPayVisible(View.VISIBLE);
            }
        }
    }

    @Override
    public void beginBackToMin(boolean isOriginEqual) {
        LogUtils.debugInfo("VideoPlayerImpl   beginBackToMin"+isOriginEqual);

        setIvPayVisible(View.GONE);
        videoProgress.setVisibility(View.GONE);
        // Removing the callbacks before the release keeps the release from reaching handlers that
        // change views or post the completion event.
        videoView.setVideoAllCallBack(null);
        ivVolue.setVisibility(View.GONE);
        // Releases every GSY player, not only this page's.
        GSYVideoManager.releaseAllVideos();
        // When isOriginEqual is true, burning media is switched to burned. Because isBurning is now false, a
        // Bar item no longer takes the full-image branch in OtherMediaVideoLoad.
        if(isOriginEqual) {
            if (mediasBean != null && mediasBean.isBurning()) {
                mediasBean.setBurned(true);
                mediasBean.setBurning(false);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(boolean scale, boolean atEdge, boolean leftRight, boolean topBottom) {
        LogUtils.debugInfo("gggggg========="+"dispatchTouchEvent"+scale);
        // Returns true only when the content is not scaled and is at an edge; for example
        // scale=false with atEdge=true gives true, and scale=true always gives false.
        if (scale) {
            return false;
        }

        if (atEdge) {
            return !scale;
        }

        return false;
    }
    @Override
    public void dragging(int x, int y, float scaledLeftRightRate) {
        LogUtils.debugInfo("VideoPlayerImpl   dragging==" + x+"==height=="+y+"==ratio=="+scaledLeftRightRate);
    }

    @Override
    public void loadAnimFinish() {
        LogUtils.debugInfo("VideoPlayerImpl   loadAnimFinish");
        // After the opening animation, playback starts on its own only for unrestricted items; Bar
        // and locked RedPacket items wait for startPlay.
        setIvPayVisible(View.GONE);
        if(mediasBean!=null){
            if("Bar".equals(mediasBean.getCdt())){
               return;
            }
            else if ("RedPacket".equals(mediasBean.getCdt())&&!mediasBean.isUnlocked()) {
                return;
            }
        }
        videoView.startPlayLogic();
    }

    @Override
    public boolean needReBuildSize() {
        return false;
    }

    @Override
    public void onLongTapCallback(final OnLongTapCallback onLongTapCallback) {
        LogUtils.debugInfo("VideoPlayerImpl   onLongTapCallback");
        // A long press on the cover is forwarded with zero coordinates; returning false leaves the
        // long click unconsumed.
        this.coverIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongTapCallback.onLongTap(v,0f,0f);
                return false;
            }
        });
    }

    @Override
    public void onTapCallback(OnTapCallback onTapCallback) {
        LogUtils.debugInfo("VideoPlayerImpl   onTapCallback");
    }

    @Override
    public void pageChange(boolean isExit) {
        LogUtils.debugInfo("VideoPlayerImpl   pageChange"+isExit);
        LogUtils.debugInfo("VideoPlayerImpl   CURRENT_STATE_PAUSE"+videoView.getCurrentState());
        // Pausing on exit first means the state check below sees PAUSE and restores the play icon.
        if (isExit) {
            videoView.onVideoPause();
        }

        if(videoView.getCurrentState()==GSYVideoView.CURRENT_STATE_PAUSE) {
            setIvPayVisible(View.VISIBLE);
        }
        else {
            // A finished video also gets its play icon back when the page changes.
            if (videoView.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                setIvPayVisible(View.VISIBLE);
            }
        }
    }

    @Override
    public View providerRealView() {
        LogUtils.debugInfo("VideoPlayerImpl   providerRealView");
        // The cover, not the player, is the view the viewer uses as the real content view.
        return coverIv;
    }

    @Override
    public View providerView() {
        LogUtils.debugInfo("VideoPlayerImpl   providerView");
        return frameLayout;
    }

    @Override
    public boolean useTransitionApi() {
        LogUtils.debugInfo("VideoPlayerImpl   useTransitionApi");
        return false;
    }

    /**
     * Restarts through startPlayLogic rather than resuming, and does so only when the id matches
     * this item.
     */
    public void startPlay(int mediaId){
        if(mediasBean!=null) {
            if ((mediasBean.getMediaId() == mediaId)) {
                videoView.startPlayLogic();
            }
        }
    }
    /**
     * Pauses only, so the play button's handler later resumes from the same position through the
     * manager.
     */
    public void stopPlay(int mediaId){
        if(mediasBean!=null) {
            if ((mediasBean.getMediaId() == mediaId)) {
                videoView.onVideoPause();
            }
        }
    }
}
