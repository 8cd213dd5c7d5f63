/*
 * Shares to Sina Weibo through UMeng's ShareAction. An image share sends the "url" entry as both
 * the image and its thumbnail. A link share sends no web card but a plain text built from the
 * title, the content and the url, together with one image. The Context must be an Activity because
 * it is cast when the share starts.
 */
package cn.elnoza.mobile.liaoliaoapp.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.elnoza.mobile.liaoliaoapp.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;
import java.util.Objects;

public class WBShare implements IShare {

    Context mContext;

    public WBShare(Context context) {
        this.mContext = context;

    }

    @Override
    public void shareImage(Map<String, Object> map) {
        // requireNonNull makes a missing "url" throw before anything is shared.
        String url = Objects.requireNonNull(map.get("url")).toString();

        UMImage image = new UMImage(mContext,url );
//缩略图
        UMImage thumb =  new UMImage(mContext, url);
        image.setThumb(thumb);
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.SINA)//传入平台
                .withMedia(image)
                .setCallback(new ShareListener())//回调监听器
                .share();
    }

    @Override
    public void shareUrl(Map<String, Object> map) {
        String title = (String) map.get("title");
        String content = (String) map.get("content");
        String url = (String) map.get("url");
        String image = (String) map.get("image");
        // A null or empty "image" entry falls back to the app launcher icon.
        UMImage mImage =  TextUtils.isEmpty(image) ? new UMImage(mContext,R.mipmap.app_ic_launcher) :  new UMImage(mContext, image);
            // The three strings are joined with no separator, and a null entry becomes the text
            // "null": title "Hi", content null and url "u" give "Hinullu".
            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.SINA)//传入平台
                    .withText(title+content + url)
                    .withMedia(mImage)
                    .setCallback(new ShareListener())//回调监听器
                    .share();
    }

}
