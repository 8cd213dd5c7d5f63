/*
 * Decides how the preview draws a still image for one MediasBean. It shows the plain image or a
 * heavily blurred one, based on the flags that OtherMediaCoverFragment changes before each reload.
 * It also supplies OtherMediaImageLoaderImpl as the content view for each page.
 */
package com.elravo.base.widget.preview;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.entity.MediasBean;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.view.sketch.core.SketchImageView;

public class OtherMediaImageLoad implements ImageViewLoadFactory {

    ImageLoader imageLoader;
    MediasBean mediasBean;

    public OtherMediaImageLoad(Context appContext, MediasBean mediasBean) {
        imageLoader = ArmsUtils.obtainAppComponentFromContext(appContext).imageLoader();

        this.mediasBean = mediasBean;
    }

    @Override
    public void loadSillContent(View view, Uri uri) {
        if (view instanceof SketchImageView) {
            // With no bean there are no cover rules, so the image is shown plain.
            if (mediasBean == null) {
                ((SketchImageView) view).displayImage(uri.getPath());
                return;
            }
            boolean isBurning = mediasBean.getCdt().equals("Bar") && mediasBean.isBurning(); //阅后即焚---正在焚毁
            boolean isRedPacketUnlock = mediasBean.getCdt().equals("RedPacket") && mediasBean.isUnlocked();

            // Example: Bar media while burning shows plain, and once burned it falls to the
            // blurred branch again; a locked RedPacket is always blurred.
            if (mediasBean.getCdt().equals("General") || mediasBean.getCdt().equals("Unknown") ||
                    isBurning || isRedPacketUnlock) {
                //普通图片、未知类型、燃烧时暂停模糊、红包已解锁
                ((SketchImageView) view).displayImage(uri.getPath());
            } else {
                // Covered media go through the app's ImageLoader, which applies the blur settings
                // instead of the plain display.
                imageLoader.loadImage(view.getContext(),
                        ImageConfigImpl.builder()
                                .size(10)
                                .cacheStrategy(2)
                                .url(uri.getPath())
                                .blurValue(80)
                                .imageView((SketchImageView) view)
                                .build());
            }

        }
    }

    @Override
    public void loadContentFail(View view, int code) {

    }

    @Override
    public ContentLoader newContentLoader() {
        return new OtherMediaImageLoaderImpl();
    }

    @Override
    public void onDestroy() {

    }
}
