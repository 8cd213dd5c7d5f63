/*
 * Loads still images for the Mojito viewer and hands it a video content loader for the same media
 * item. When a media item is given, its kind and lock state decide between a full image and a
 * small blurred one. That constructor also registers the object on EventBus, and onDestroy
 * unregisters it. Tagged events carry a media id; matching ids are passed to the loader that
 * newContentLoader last created, so nothing happens until that call has run.
 */
package com.elravo.base.widget.preview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.entity.MediasBean;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ContentLoader;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OtherMediaVideoLoad implements ImageViewLoadFactory {

    /**
     * Null when the one-argument constructor is used; loadSillContent then always loads the full
     * image.
     */
    MediasBean mediasBean;
    ImageLoader imageLoader;
    /**
     * Set only by newContentLoader; the subscribers below ignore events while it is null.
     */
    OtherMediaVideoLoaderImpl videoPlayer;
    public OtherMediaVideoLoad(Context context){
        imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
    }
    /**
     * Only this constructor registers on EventBus, so only instances built with a media item
     * receive the tagged events.
     */
    public OtherMediaVideoLoad(Context context,MediasBean mediasBean) {
        this(context);
        this.mediasBean = mediasBean;
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadContentFail(View view, int i) {

    }

    @Override
    public void loadSillContent(View view, Uri uri) {
        if (view instanceof ImageView) {
            // No media item to check, so the path is loaded in full with no blur.
            if(mediasBean==null){
                imageLoader.loadImage(view.getContext(), ImageConfigImpl.builder()
                        .url(uri.getPath())
                        .imageView((ImageView) view)
                        .build());
                return;
            }

            boolean isOpenRedPacket = false;
            if(mediasBean.getCdt().equals("RedPacket")&&mediasBean.isUnlocked()){
                isOpenRedPacket = true;
            }
            boolean isBurning =false;
            if(mediasBean.getCdt().equals("Bar")&&mediasBean.isBurning()){
                isBurning = true;
            }
            // Full image for General or Unknown, an unlocked RedPacket or a Bar that is still
            // burning. Anything else gets the blurred preview; for example, a Bar whose burning
            // flag was cleared by beginBackToMin is blurred on its next load.
            if(mediasBean.getCdt().equals("General")||mediasBean.getCdt().equals("Unknown")||isOpenRedPacket||isBurning){
                imageLoader.loadImage(view.getContext(), ImageConfigImpl
                        .builder()
                        .url(uri.getPath())
                        .imageView((ImageView) view)
                        .build());
            }else {
                // locked media: show a small, blurred preview
                imageLoader.loadImage(view.getContext(), ImageConfigImpl.builder().size(10)
                        .url(uri.getPath())
                        .cacheStrategy(2)
                        .blurValue(80)
                        .imageView((ImageView) view )
                        .build());
            }

        }
    }

    @Override
    public ContentLoader newContentLoader() {
        // Each call replaces the previous loader, so events only reach the most recently created
        // one.
        videoPlayer = new OtherMediaVideoLoaderImpl(mediasBean);
        return videoPlayer;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both this subscriber and the next check the id before calling startPlay, and the loader
     * repeats the check against the same media item.
     */
    @Subscriber(tag = "open_red_packet_media")
    public void openRedPacketMedia(int mediaId){
        if(videoPlayer!=null){
            if(mediaId==mediasBean.getMediaId()){
                videoPlayer.startPlay(mediaId);
            }
        }
    }
    @Subscriber(tag = "open_blur_media_video")
    public void startPlay(int mediaId){
        if(videoPlayer!=null){
            if(mediaId==mediasBean.getMediaId()){
                videoPlayer.startPlay(mediaId);
            }
        }
    }

    /**
     * Pauses through the loader rather than releasing the player, so playback can resume later.
     */
    @Subscriber(tag = "stop_media_video")
    public void stopPlay(int mediaId){
        if(videoPlayer!=null){
            if(mediaId==mediasBean.getMediaId()){
                videoPlayer.stopPlay(mediaId);
            }
        }
    }
}
