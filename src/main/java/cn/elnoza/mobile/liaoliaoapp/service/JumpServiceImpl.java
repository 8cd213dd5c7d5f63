/*
 * Exposes navigation and login steps to other modules through ARouter at "/app/jump_service",
 * handing each call to JumpUtil with its arguments unchanged. logOut is the exception: it looks up
 * the UserService provider at "/login/UserService" and lets that provider sign the user out. init
 * and tryViewOther have empty bodies, so calling them has no effect.
 */
package cn.elnoza.mobile.liaoliaoapp.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.UserService;

import org.json.JSONObject;

import cn.elnoza.mobile.liaoliaoapp.tools.JumpUtil;

/**
 * The start-up and navigation service at "/app/jump_service": each call goes to JumpUtil. The
 * callers of enterPersonIndex pass the user's sex and icon as its 3rd and 4th arguments.
 */
@Route(path = "/app/jump_service")
public class JumpServiceImpl implements JumpService {

    @Override
    public void init(Context context) {
    }

    /** JumpUtil has no such step. */
    @Override
    public void tryViewOther(int position) {
    }

    /**
     * type reaches JumpUtil.openHome as given, with no check here.
     */
    @Override
    public void enterHome(String type) {
        JumpUtil.openHome(type);
    }

    /**
     * The UserService provider is looked up again on every call rather than kept in a field.
     */
    @Override
    public void logOut() {
        ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).logOut();
    }

    @Override
    public void enterPersonIndex(Context context, int viewUserId, String sex, String icon) {
        JumpUtil.enterPersonIndex(context, viewUserId, sex, icon);
    }

    @Override
    public void loadUserDetail() {
        JumpUtil.loadUserDetail();
    }

    @Override
    public void getRegisterInfo() {
        JumpUtil.getRegisterInfo();
    }

    @Override
    public void loginIm(Context context) {
        JumpUtil.loginIm(context);
    }

    @Override
    public void loginWx(Context context, String code, String state) {
        JumpUtil.loginWx(context, code, state);
    }

    @Override
    public void loginQQ(Context context, JSONObject jsonObject) {
        JumpUtil.loginQq(context, jsonObject);
    }
}
