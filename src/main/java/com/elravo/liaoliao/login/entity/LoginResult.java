/*
 * Carries the outcome of a login or registration call as a mutable bean: the success flag and
 * message, the issued user token, flags and step strings that tell the client which screen or
 * prompt comes next, and freeze details. Every field has a plain getter and setter with no checks,
 * so booleans read false and references read null until something sets them. Two nested beans
 * extend BaseBean. AccessTokenInfo is held by a field here, while FrozenReason is declared but no
 * field of this class holds it.
 */
package com.elravo.liaoliao.login.entity;

import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.UserToken;

public class LoginResult {
    /**
     * Plain string; nothing here limits it to a known set of values.
     */
    private String loginType;
    private String msg;
    /**
     * Defaults to false, so a result whose flag was never set reads as a failure.
     */
    private boolean succ;


    private boolean needCoins;//true为有音信 false为没有

    /**
     * Stays null until set, so callers need a null check on paths where no token was issued.
     */
    private UserToken userToken;
    private boolean regDone; //true 为登录  false为注册完毕
    /**
     * Stored separately from frozenStatus and frozenMsg, so each of the three must be set on its
     * own.
     */
    private boolean frozen;

    //开放平台
    private boolean notBindT;//	true为没有绑定，false为绑定

    /**
     * Open-platform credentials, held as the nested AccessTokenInfo bean; null unless set.
     */
    private AccessTokenInfo accessTokenInfo;
    /**
     * Typed as Object, so readers must check the runtime type before casting it.
     */
    private Object userViolationsReason;
    private String frozenStatus;
    private boolean marketAudit;//true 弹出后台审核不通过的弹窗  false
    private boolean notBindPhone;//true 没有绑定手机号 点击立即登录绑定手机号 false 不触发 直接进主页
    /**
     * Kept as a raw string; the listed step values are not checked here, so compare them with
     * equals rather than ==.
     */
    private String regStep;//SYSTEM_START_UPLOAD_USER_INFO:上传头像  SYSTEM_START_UPLOAD_PERSONAL_INFO:完善资料上传第一步  SYSTEM_START_UPLOAD_PERSONAL_ATTR_INFO:完善资料上传第二步
    /**
     * Its accessors are isRealFace and setRealFace, so JavaBeans introspection names this property
     * realFace, not isRealFace. The same holds for isNew and isSexError below.
     */
    private boolean isRealFace;//true 上传头像图片未通过审核返回值,弹框提示用户“认证审核中”
    private boolean isNew;//true刚刚注册完成的用户，弹框提示宣导分享送礼功能
    private boolean portraitNoPass;//true 个人资料上传头像未通过审核返回的默认值,弹框提示用户“头像涉嫌违规”
    private String regStepNew;//“SYSTEM_START_UPLOAD_USER_INFO” => 新用户，接收到友盟推送消息后，点击消息进入软件时，提示用户上传图片;  “SYSTEM_START_UPLOAD_PERSONAL_INFO” => 个人资料上传第一步接口返回的默认值;  “SYSTEM_START_UPLOAD_PERSONAL_ATTR_INFO” => 个人资料上传第二步接口返回的默认值;  “REGISTERING” => 表示用户注册已经完成;
    private boolean isSexError;//true，这个返回是针对手机客户端弹窗判断性别问题二次提醒用户
    private String frozenMsg;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public boolean isNeedCoins() {
        return needCoins;
    }

    public void setNeedCoins(boolean needCoins) {
        this.needCoins = needCoins;
    }

    public UserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
    }

    public boolean isRegDone() {
        return regDone;
    }

    public void setRegDone(boolean regDone) {
        this.regDone = regDone;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Uses the get prefix, which JavaBeans also accepts for a boolean, so the property is still
     * named notBindT.
     */
    public boolean getNotBindT() {
        return notBindT;
    }

    public void setNotBindT(boolean notBindT) {
        this.notBindT = notBindT;
    }

    public AccessTokenInfo getAccessTokenInfo() {
        return accessTokenInfo;
    }

    public void setAccessTokenInfo(AccessTokenInfo accessTokenInfo) {
        this.accessTokenInfo = accessTokenInfo;
    }



    public String getFrozenStatus() {
        return frozenStatus;
    }

    public void setFrozenStatus(String frozenStatus) {
        this.frozenStatus = frozenStatus;
    }

    public boolean isMarketAudit() {
        return marketAudit;
    }

    public void setMarketAudit(boolean marketAudit) {
        this.marketAudit = marketAudit;
    }

    public boolean isNotBindPhone() {
        return notBindPhone;
    }

    public void setNotBindPhone(boolean notBindPhone) {
        this.notBindPhone = notBindPhone;
    }

    public String getRegStep() {
        return regStep;
    }

    public void setRegStep(String regStep) {
        this.regStep = regStep;
    }

    public boolean isRealFace() {
        return isRealFace;
    }

    public void setRealFace(boolean realFace) {
        isRealFace = realFace;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isPortraitNoPass() {
        return portraitNoPass;
    }

    public void setPortraitNoPass(boolean portraitNoPass) {
        this.portraitNoPass = portraitNoPass;
    }

    public String getRegStepNew() {
        return regStepNew;
    }

    public void setRegStepNew(String regStepNew) {
        this.regStepNew = regStepNew;
    }

    public boolean isSexError() {
        return isSexError;
    }

    public void setSexError(boolean sexError) {
        isSexError = sexError;
    }

    /**
     * Returns the stored reference as it is; its type is whatever was passed to the setter.
     */
    public Object getUserViolationsReason() {
        return userViolationsReason;
    }

    public void setUserViolationsReason(Object userViolationsReason) {
        this.userViolationsReason = userViolationsReason;
    }

    public String getFrozenMsg() {
        return frozenMsg;
    }

    public void setFrozenMsg(String frozenMsg) {
        this.frozenMsg = frozenMsg;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing LoginResult and can
     * only be created through one. frozeDay defaults to 0 when unset.
     */
    public class FrozenReason extends BaseBean {

        private int frozeDay;
        private String frozeType;
        private String reason;

        public int getFrozeDay() {
            return frozeDay;
        }

        public void setFrozeDay(int frozeDay) {
            this.frozeDay = frozeDay;
        }

        public String getFrozeType() {
            return frozeType;
        }

        public void setFrozeType(String frozeType) {
            this.frozeType = frozeType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * Also a non-static inner class, so an instance needs an enclosing LoginResult; accessToken
     * and openId stay null until set.
     */
    public class AccessTokenInfo extends BaseBean {

        private String accessToken;
        private String openId;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }

}
