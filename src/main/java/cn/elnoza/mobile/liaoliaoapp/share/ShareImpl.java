/*
 * Handles share requests registered under the ARouter path "/app/share" and routes them to a
 * platform-specific sharer chosen by a platform string. Each call builds a new WxShare, QqShare or
 * WBShare and passes the map through, and the number given to the constructor picks between the
 * chat and the moments or zone variant. A null map returns silently, and an unknown platform shows
 * a short toast saying that this share method is not supported.
 */
package cn.elnoza.mobile.liaoliaoapp.share;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.router.provider.ShareService;

import java.util.Map;

@Route(path = "/app/share")
public class ShareImpl implements ShareService {

    @Override
    public void shareUrl(Context context, String platform, Map<String, Object> shareValues) {
        if (shareValues == null)
            return;


        // platform must be non-null, because a switch on a null String throws NullPointerException
        // and the null check above covers only the map.
        switch (platform) {
            case "weixin":
                new WxShare(context, 0).shareUrl(shareValues);
                break;
            // "weixin_friend" maps to WxShare type 1, which WxShare sends to WEIXIN_CIRCLE.
            case "weixin_friend":
                new WxShare(context, 1).shareUrl(shareValues);
                break;
            case "qq":
                new QqShare(context, 0).shareUrl(shareValues);
                break;
            case "qzone":
                new QqShare(context, 1).shareUrl(shareValues);
                break;
            case "weibo":
                new WBShare(context).shareUrl(shareValues);
                break;
            default:
                Toast.makeText(context, "暂不支持此分享方式", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void shareImage(Context context, String platform, Map<String, Object> shareValues) {
        if (shareValues == null)
            return;

        // This is the same platform table as in shareUrl, so a new platform has to be added to
        // both switches.
        switch (platform) {
            case "weixin":
                new WxShare(context, 0).shareImage(shareValues);
                break;
            case "weixin_friend":
                new WxShare(context, 1).shareImage(shareValues);
                break;
            case "qq":
                new QqShare(context, 0).shareImage(shareValues);
                break;
            case "qzone":
                new QqShare(context, 1).shareImage(shareValues);
                break;
            case "weibo":
                new WBShare(context).shareImage(shareValues);
                break;
            default:
                Toast.makeText(context, "暂不支持此分享方式", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void init(Context context) {

    }
}
