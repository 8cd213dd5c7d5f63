// Stand-in for the Umeng share SDK's PlatformConfig: keeps each share platform's keys and file provider.
package com.umeng.socialize;

public final class PlatformConfig {
    /** The keys the app gave one platform. */
    public static final class Keys {
        public String appId;
        public String appSecret;
        public String redirectUrl;
        public String fileProvider;
    }

    private static final Keys WEIXIN = new Keys();
    private static final Keys QQ_ZONE = new Keys();
    private static final Keys SINA_WEIBO = new Keys();

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        WEIXIN.appId = appId;
        WEIXIN.appSecret = appSecret;
    }

    public static synchronized void setWXFileProvider(String authority) {
        WEIXIN.fileProvider = authority;
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        QQ_ZONE.appId = appId;
        QQ_ZONE.appSecret = appKey;
    }

    public static synchronized void setQQFileProvider(String authority) {
        QQ_ZONE.fileProvider = authority;
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        SINA_WEIBO.appId = appKey;
        SINA_WEIBO.appSecret = appSecret;
        SINA_WEIBO.redirectUrl = redirectUrl;
    }

    public static synchronized void setSinaFileProvider(String authority) {
        SINA_WEIBO.fileProvider = authority;
    }

    public static Keys getWeixin() {
        return WEIXIN;
    }

    public static Keys getQQZone() {
        return QQ_ZONE;
    }

    public static Keys getSinaWeibo() {
        return SINA_WEIBO;
    }
}
