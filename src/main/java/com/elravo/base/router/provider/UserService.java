/*
 * An ARouter provider contract that holds two saved objects, the login UserToken and the
 * UserSelfDetail, with checks for login and for a scene's verification.
 */
package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.entity.UserToken;

/** The logged-in user's session, at "/login/UserService". */
public interface UserService extends IProvider {
    UserToken getUserInfo();

    void saveUserInfo(UserToken userToken);

    UserSelfDetail getUserDetail();

    void saveUserDetail(UserSelfDetail userDetail);

    boolean isUserLogin();

    boolean fromToVerification(String scene);

    void logOut();
}
