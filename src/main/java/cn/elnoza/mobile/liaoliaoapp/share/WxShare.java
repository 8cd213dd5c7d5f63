/*
 * Shares an image or a link to WeChat chat (shareType 0) or to Moments (any other value) through
 * UMeng. shareUrl builds a UMWeb card synchronously, with a title, a description and a thumbnail.
 * shareImage first downloads the url as a Bitmap with Glide and starts the share only in Glide's
 * ready callback. After a successful load it also posts an EventBus event tagged
 * "SHARE_IMAGE_SUCCESS" with an empty payload. The Context is used for Glide and is also cast to
 * Activity, so it must be an Activity.
 */
package cn.elnoza.mobile.liaoliaoapp.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.elnoza.mobile.liaoliaoapp.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;
import java.util.Objects;

import org.simple.eventbus.EventBus;

public class WxShare implements IShare {
    Context mContext;
    /**
     * 0 - 传统聊天分享 1 - 微信朋友圈分享
     */
    int shareType = 0;


    public WxShare(Context context,int shareType) {
        this.shareType = shareType;
        mContext = context;
    }

    @Override
    public void shareImage(Map<String, Object> map) {
        // A missing "url" throws here, before Glide is called.
        String url = Objects.requireNonNull(map.get("url")).toString();

        // Loading is asynchronous, so shareImage returns before anything is shared. If the load
        // fails, onResourceReady is never called and nothing is shared or posted.
        Glide.with(mContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    // The event is posted before the share starts, so subscribers learn only that
                    // the bitmap loaded, not that the share went through.
                    EventBus.getDefault().post("", "SHARE_IMAGE_SUCCESS");
                }
                // The same bitmap serves as both the image and its thumbnail.
                UMImage image = new UMImage(mContext, resource);
                //缩略图
                UMImage thumb = new UMImage(mContext, resource);
                image.setThumb(thumb);
                // shareType 0 selects WEIXIN, and any other value selects WEIXIN_CIRCLE.
                new ShareAction((Activity) mContext).setPlatform(shareType == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(image)
                        .setCallback(new ShareListener())//回调监听器
                        .share();

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    public void shareUrl(Map<String, Object> map) {
        String title = (String) map.get("title");
        String content = (String) map.get("content");
        String url = (String) map.get("url");
        String image = (String) map.get("image");

            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            // A null or empty "image" entry falls back to the app launcher icon as thumbnail.
            if (TextUtils.isEmpty(image)) {
                web.setThumb(new UMImage(mContext, R.mipmap.app_ic_launcher));
            } else {
                web.setThumb(new UMImage(mContext, image));  //缩略图
            }
            web.setDescription(content);//描述
            new ShareAction((Activity) mContext).setPlatform(shareType == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .withMedia(web)
                    .setCallback(new ShareListener())//回调监听器
                    .share();
    }

}
