/*
 * A data holder with getters only and no setters; an absent field reads as null, or as false for
 * the flags. A reply carries both the id and the user it answers, and a comment's own author is
 * commentUser.
 */
package com.elravo.liaoliao.broadcast.entity;

/** A comment on a post; a reply names the user it answers (refUserId, refUserUser). */
public class OuterCommentsBean {
    private CommentUser commentUser;
    private CommentUser refUserUser;
    private String refUserId;
    private String createTime;
    private String content;

    public CommentUser getCommentUser() {
        return commentUser;
    }

    public CommentUser getRefUserUser() {
        return refUserUser;
    }

    public String getRefUserId() {
        return refUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    /** A commenting user. */
    public static class CommentUser {
        private String icon;
        /**
         * sex holds the server's sex text, the strings that SexUtil.isMale and isFamale compare
         * against.
         */
        private String sex;
        private String nick;
        private boolean vip;
        /**
         * vip, realMan, goddess and hisVip are separate flags, and nothing here ties them
         * together.
         */
        private boolean realMan;
        private boolean goddess;
        private boolean hisVip;

        public String getIcon() {
            return icon;
        }

        public String getSex() {
            return sex;
        }

        public String getNick() {
            return nick;
        }

        public boolean isVip() {
            return vip;
        }

        public boolean isRealMan() {
            return realMan;
        }

        public boolean isGoddess() {
            return goddess;
        }

        public boolean isHisVip() {
            return hisVip;
        }
    }
}
