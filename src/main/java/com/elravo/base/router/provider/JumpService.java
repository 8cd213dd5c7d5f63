/*
 * Declares page navigation, login and user-data actions as an ARouter provider, so modules can
 * look up and call an implementation by route without depending on its class.
 */
package com.elravo.base.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * 页面跳转IProvider
 */
public interface JumpService extends IProvider {
  void tryViewOther(int position);
  void enterHome(String type);
  void logOut();
  void enterPersonIndex(Context context, int viewUserId, String avatar, String nickName);
  void loadUserDetail();
  void getRegisterInfo();
  void loginIm(Context context);
  void loginWx(Context context, String code,String state);
  void loginQQ(Context context, JSONObject jsonObject);
}
