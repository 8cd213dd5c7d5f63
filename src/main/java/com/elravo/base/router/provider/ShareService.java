/*
 * The platform is a plain string and shareValues an untyped map, so each implementation decides
 * which keys it reads for a link or an image.
 */
package com.elravo.base.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/** Shares a link or an image to a platform ("weixin", "weixin_friend", "qq", "qzone", "weibo"), at "/app/share". */
public interface ShareService extends IProvider {
    void shareUrl(Context context, String platform, Map<String, Object> shareValues);

    void shareImage(Context context, String platform, Map<String, Object> shareValues);
}
