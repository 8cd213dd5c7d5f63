/*
 * Any module that reaches this by its route path shares one session in SU. Objects are stored as
 * Gson JSON, and an empty string marks absence: every getter returns null for an empty or missing
 * entry, and every setter writes an empty string for null. isUserLogin builds on getUserInfo, and
 * logOut blanks the session keys together.
 */
package com.elravo.liaoliao.login.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.entity.UserToken;
import com.elravo.base.router.provider.UserService;

/**
 * The session store: the login token and the user's own detail kept as JSON through SU. The
 * gesture lock (set by the gesture screen) is kept under "gesture_lock", and whether it was passed
 * in this session under "verification_state".
 */
@Route(path = "/login/UserService")
public class UserServiceImpl implements UserService {
    private static final String USER_TOKEN = "userToken";
    private static final String USER_DETAIL = "userDetail";

    @Override
    public void init(Context context) {
    }

    @Override
    public UserToken getUserInfo() {
        String json = SU.instance().get(USER_TOKEN);
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, UserToken.class);
    }

    @Override
    public void saveUserInfo(UserToken userToken) {
        SU.instance().set(USER_TOKEN, userToken == null ? "" : GsonUtils.toJson(userToken));
    }

    @Override
    public UserSelfDetail getUserDetail() {
        String json = SU.instance().get(USER_DETAIL);
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, UserSelfDetail.class);
    }

    @Override
    public void saveUserDetail(UserSelfDetail userDetail) {
        SU.instance().set(USER_DETAIL, userDetail == null ? "" : GsonUtils.toJson(userDetail));
    }

    @Override
    public boolean isUserLogin() {
        UserToken token = getUserInfo();
        // Logged in means a stored token that also carries a user; a token whose user is null
        // counts as logged out.
        return token != null && token.getUser() != null;
    }

    /** True when the user has no gesture lock, so there is nothing to verify. */
    @Override
    public boolean fromToVerification(String scene) {
        return TextUtils.isEmpty(SU.instance().get("gesture_lock"));
    }

    /** True when the session's gesture verification state is the one asked for. */
    public boolean verificationState(boolean verified) {
        // The state is stored as the text "true" or "false"; the empty value left by logOut
        // matches neither, so both calls return false.
        return String.valueOf(verified).equals(SU.instance().get("verification_state"));
    }

    @Override
    public void logOut() {
        // gesture_lock is not in this list, so a set gesture lock survives logOut.
        for (String key : new String[]{USER_TOKEN, USER_DETAIL, "loginState", "LoadRegState", "verification_state"}) {
            SU.instance().set(key, "");
        }
    }
}
