/*
 * Describes one entry in a share or action panel: a display title, an icon resource, an action
 * code from ActionType, and either share settings (shareAble, shareType) or a target userId.
 * Static factories build each known entry with a fixed Chinese title and icon. Share-target
 * factories use the five-argument constructor and user-action factories use the four-argument one,
 * so each bean fills one group of fields and leaves the other at defaults. initHateShareBean picks
 * the hide or the unblock variant by asking a RefUsersService, looked up through ARouter, whether
 * the user is banned.
 */
package com.elravo.base.entity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.elravo.base.router.provider.RefUsersService;

public class ShareActionBean {
    /**
     * Action codes stored in actionType; they are not sequential, e.g. ACTION_WEIBO is 20 and
     * ACTION_HATE_CANCEL is 11, and no two share a number.
     */
    public final class ActionType {
        public static final int ACTION_WX = 1;
        public static final int ACTION_WX_FRIEND = 2;
        public static final int ACTION_QQ = 3;
        public static final int ACTION_QZONE = 4;
        public static final int ACTION_WEIBO = 20;//微博
        public static final int ACTION_LOVE = 5;
        public static final int ACTION_LOVE_CANCEL = 6;
        public static final int ACTION_HATE = 7;
        public static final int ACTION_REFEED = 8;//举报
        public static final int ACTION_HATE_CANCEL = 11;//取消不喜欢
        public static final int ACTION_DEL_TREND = 9;
        public static final int ACTION_CLOSE_PLAY = 10;//结束报名
        public static final int ACTION_COPY = 15;
        public static final int ACTION_ACTION = 22;//发送动态到真颜
        public static final int ACTION_DOWN = 21;

    }
    /**
     * Values for shareType; none is 0, which is the value kept by beans built with the
     * four-argument constructor.
     */
    public final class ShareType{
        public static final int SHARE_ACTION = 1;//动作类分享
        public static final int SHARE_PLAY = 2;
        public static final int SHARE_USER_PAGE = 3;//个人动作页分享
        public static final int SHARE_APP = 4;//APP类型分享
    }
    String title;//操作名称
    int resId;//图标id
    int actionType;//操作类型
    int shareType;//分享的类型
    /**
     * Stays false for beans made by the four-argument constructor.
     */
    boolean shareAble;//是否可以分享出去
    /**
     * Stays 0 for beans made by the five-argument constructor, so only the user-action factories
     * set it.
     */
    int userId;
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isShareAble() {
        return shareAble;
    }

    public void setShareAble(boolean shareAble) {
        this.shareAble = shareAble;
    }

    /**
     * Used for actions on a user; shareAble and shareType keep their defaults of false and 0.
     */
    public ShareActionBean(String title, int resId, int actionType, int userId) {
        this.title = title;
        this.resId = resId;
        this.actionType = actionType;
        this.userId = userId;
    }
    /**
     * Used for share targets; userId keeps its default of 0.
     */
    public ShareActionBean(String title, int resId, int actionType,boolean shareAble,int shareType) {
        this.title = title;
        this.resId = resId;
        this.actionType = actionType;
        this.shareAble = shareAble;
        this.shareType = shareType;
    }

    /**
     * 微信分享item
     * @param shareAble
     * @param shareType
     * @return
     */
    public static ShareActionBean initWxShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("微信", R.mipmap.icon_share_chat, ActionType.ACTION_WX,shareAble,shareType);
    }
    /**
     * 微信朋友圈分享item
     * @param shareAble
     * @param shareType
     * @return
     */
    public static ShareActionBean initWxFriendShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("朋友圈", R.mipmap.icon_share_chat_friends, ActionType.ACTION_WX_FRIEND,shareAble,shareType);
    }

    /**
     * qq分享
     * @param shareAble
     * @param shareType
     * @return
     */
    public static ShareActionBean initQQShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("QQ", R.mipmap.icon_share_qq, ActionType.ACTION_QQ,shareAble,shareType);
    }
    public static ShareActionBean initQZoneShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("QQ空间", R.mipmap.icon_share_zone, ActionType.ACTION_QZONE,shareAble,shareType);
    }
    public static ShareActionBean initWEIBOShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("微博", R.mipmap.icon_share_weibo, ActionType.ACTION_WEIBO,shareAble,shareType);
    }
    public static ShareActionBean initActionShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("真颜动态", R.mipmap.review_ic_goddess_action_img, ActionType.ACTION_ACTION,shareAble,shareType);
    }
    public static ShareActionBean initLoveShareBean(int userId){
        // Pairs with initLovedShareBean: ACTION_LOVE (5) here and ACTION_LOVE_CANCEL (6) there;
        // nothing here checks the current state, so the caller chooses which one to show.
        return new ShareActionBean("喜欢TA", R.mipmap.base_icon_action_love, ActionType.ACTION_LOVE,userId);
    }
    public static ShareActionBean initLovedShareBean(int userId){
        return new ShareActionBean("已喜欢", R.mipmap.base_icon_action_loved, ActionType.ACTION_LOVE_CANCEL,userId);
    }
    public static ShareActionBean initRefreedShareBean(int userId){
        return new ShareActionBean("匿名举报", R.mipmap.base_icon_action_refeed, ActionType.ACTION_REFEED,userId);
    }
    public static ShareActionBean initCopyShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("复制链接", R.mipmap.icon_share_copy, ActionType.ACTION_COPY,shareAble,shareType);
    }
    /**
     * Same title and action code as initCopyShareBean; the two differ only in resId.
     */
    public static ShareActionBean initCopyWhiteShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("复制链接", R.mipmap.icon_share_white_copy, ActionType.ACTION_COPY,shareAble,shareType);
    }
    public static ShareActionBean initDownShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("保存二维码", R.mipmap.icon_share_down, ActionType.ACTION_DOWN,shareAble,shareType);
    }
    /**
     * Shares ACTION_DOWN and the icon with initDownShareBean; only the title differs.
     */
    public static ShareActionBean initSaveShareBean(boolean shareAble, int shareType){
        return new ShareActionBean("保存", R.mipmap.icon_share_down, ActionType.ACTION_DOWN,shareAble,shareType);
    }
    //不喜欢or取消不喜欢
    public static ShareActionBean initHateShareBean(int userId){
        // Fetches the provider registered under this route path; the cast requires that route to
        // map to a RefUsersService.
        RefUsersService refUsersService = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
        boolean baned = refUsersService.isBanedUser(userId);
        String title = "不感兴趣";
        int resId = R.mipmap.base_icon_action_banned;
        int action = ActionType.ACTION_HATE;
        // Example: for a banned user the bean becomes "解除黑名单" with ACTION_HATE_CANCEL (11);
        // otherwise it stays "不感兴趣" with ACTION_HATE (7).
        if (baned) {
            title = "解除黑名单";
            resId = R.mipmap.base_icon_action_banned_cancel;
            action = ActionType.ACTION_HATE_CANCEL;
        }
        return new ShareActionBean(title, resId, action,userId);
    }
    public static ShareActionBean initDelBean(int userId){
        return new ShareActionBean("删除",R.drawable.icon_share_delete,ActionType.ACTION_DEL_TREND,userId);
    }
    public static ShareActionBean initCloseBean(int userId){
        // Reuses the icon from initDelBean; ACTION_CLOSE_PLAY (10) versus ACTION_DEL_TREND (9)
        // tells the two apart.
        return new ShareActionBean("结束报名",R.drawable.icon_share_delete,ActionType.ACTION_CLOSE_PLAY,userId);
    }
}
