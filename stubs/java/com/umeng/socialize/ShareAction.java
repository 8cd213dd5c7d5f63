// Stand-in for the Umeng share SDK's ShareAction, a plain stand-in for the share platforms:
// share() calls onStart(platform), starts the platform app's send intent (ACTION_SEND, package
// "com.tencent.mm" for WEIXIN/WEIXIN_CIRCLE, "com.tencent.mobileqq" for QQ/QZONE, "com.sina.weibo"
// for SINA; extra EXTRA_PLATFORM = the SHARE_MEDIA name; EXTRA_TEXT = withText's text; the media
// as UMWeb/UMImage put it: EXTRA_SUBJECT title, EXTRA_TEXT description + "\n" + link, the image or
// thumbnail as an EXTRA_STREAM Uri with type image/*, else type text/plain) and then reports
// onResult(platform), or onError(platform, e) when no app takes the intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static final String EXTRA_PLATFORM = "umeng_share_media";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(appPackage(platform)).putExtra(EXTRA_PLATFORM, platform.name());
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (image != null) {
            image.addTo(intent);
        }
        if (web != null) {
            web.addTo(intent);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
            return;
        }
        listener.onResult(platform);
    }

    private static String appPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mobileqq";
        }
    }
}
