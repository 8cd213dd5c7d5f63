/*
 * Shares an image or a web link to QQ friends or QQ Zone through the UMeng ShareAction builder,
 * with the target chosen by the shareType given to the constructor. Each method reads its inputs
 * from a string-keyed map, builds the UMeng media object, and starts the share with a new
 * ShareListener as callback. The stored Context is cast to Activity when sharing, so callers must
 * pass an Activity.
 */
package cn.elnoza.mobile.liaoliaoapp.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.elnoza.mobile.liaoliaoapp.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;
import java.util.Objects;

public class QqShare implements IShare {
    Context mContext;
    /**
     * 0 - QQ 好友分享 1 - QQ 空间分享
     */
    int shareType = 0;


    public QqShare(Context context,int shareType) {
        mContext = context;
        this.shareType = shareType;
    }

    @Override
    public void shareImage(Map<String, Object> map) {
        // requireNonNull throws if "url" is absent, so an image share without a url fails before
        // any UMeng call is made.
        String url = Objects.requireNonNull(map.get("url")).toString();

        // The same url is used for both the image and its thumbnail.
        UMImage image = new UMImage(mContext,url );
//缩略图
        UMImage thumb =  new UMImage(mContext, url);
        image.setThumb(thumb);
        // shareType 0 selects QQ, and any other value, not only 1, selects QZONE.
        new ShareAction((Activity) mContext).setPlatform(shareType == 0 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE)//传入平台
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

            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            // A null or empty "image" entry falls back to the app launcher icon as thumbnail.
            if(TextUtils.isEmpty(image)){
                web.setThumb(new UMImage(mContext, R.mipmap.app_ic_launcher));
            }else{
                web.setThumb(new UMImage(mContext, image));  //缩略图
            }
            web.setDescription(content);//描述
            new ShareAction((Activity) mContext).setPlatform(shareType == 0 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE)//传入平台
                    .withMedia(web)
                    .setCallback(new ShareListener())//回调监听器
                    .share();
    }
}
