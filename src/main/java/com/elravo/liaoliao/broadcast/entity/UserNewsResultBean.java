/*
 * Holds the feed response's nested types; the outer class declares no fields itself. Each nested
 * type is Serializable because BroadCastDataBean holds posts and authors and travels in an Intent,
 * and a post carries its Geo and MediaUrl list with it, so a single non-Serializable type would
 * make the whole write fail.
 */
package com.elravo.liaoliao.broadcast.entity;

import java.io.Serializable;
import java.util.List;

/** The feed's posts and their authors. */
public class UserNewsResultBean {
    /** A post. */
    public static class UserNewsesBean implements Serializable {
        private String content;
        private boolean liked;
        private int likeNum;
        private String createTime;
        /**
         * lon and lat feed DistanceUtil.getDistanceFormat, which takes degrees with longitude
         * first.
         */
        private Geo geo;
        /**
         * This list serialises only when its implementation is Serializable, as ArrayList is.
         */
        private List<MediaUrl> mediaUrls;
        private String newsType;
        private String playDesc;

        public String getContent() {
            return content;
        }

        public boolean isLiked() {
            return liked;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Geo getGeo() {
            return geo;
        }

        public List<MediaUrl> getMediaUrls() {
            return mediaUrls;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getPlayDesc() {
            return playDesc;
        }
    }

    /** Where a post was made. */
    public static class Geo implements Serializable {
        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }
    }

    /** A post's image or video ("Vdo"); width and height come as text. */
    public static class MediaUrl implements Serializable {
        private String cate;
        private String url;
        private String urlThumbnail;
        /**
         * Width and height arrive as text, so layout code must parse them, e.g. with
         * Integer.parseInt, and a missing value is null.
         */
        private String w;
        private String h;

        public String getCate() {
            return cate;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlThumbnail() {
            return urlThumbnail;
        }

        public String getW() {
            return w;
        }

        public String getH() {
            return h;
        }
    }

    /** A post's author. */
    public static class SlimUsersBean implements Serializable {
        private String icon;
        private String nick;
        /**
         * lastActive is text while TimeUtil works on ms, so it needs converting before a label can
         * be made; hideLastActive is a separate flag.
         */
        private String lastActive;
        private boolean hideLastActive;
        private boolean online;

        public String getIcon() {
            return icon;
        }

        public String getNick() {
            return nick;
        }

        public String getLastActive() {
            return lastActive;
        }

        public boolean isHideLastActive() {
            return hideLastActive;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
