/*
 * Presenter of the entry screen; its RxErrorHandler is set by field injection after construction,
 * not through the constructor. activeReport answers through acitonSuccess. loginWx and loginQq
 * each turn one platform's answer into a parameter map for the shared private login, whose data
 * goes to loginResultSuccess.
 */
package com.elravo.liaoliao.login.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONObject;

/** Reports the chosen way to log in, then logs in with the platform's answer. */
@ActivityScope
public class LoginFirstPresenter extends AppBasePresenter<LoginFirstContract.Model, LoginFirstContract.View> {
    /**
     * Dagger sets this after the constructor returns, so it is still null inside the constructor
     * and can only be used by later calls.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public LoginFirstPresenter(LoginFirstContract.Model model, LoginFirstContract.View rootView) {
        super(model, rootView);
    }

    /** The login goes on whether the report got through or not. */
    public void activeReport(String type) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        doSub(mModel.activeReport(param), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        mRootView.acitonSuccess(type);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super means the handler's own error
                        // reporting does not run for this call; the view gets the same callback as
                        // on success.
                        mRootView.acitonSuccess(type);
                    }
                });
    }

    public void loginWx(String code) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginType", "WX");
        param.put("code", code);
        login(param);
    }

    /**
     * optString gives an empty string for a missing key, so an answer without openid or
     * access_token still reaches the server with empty values.
     */
    public void loginQq(JSONObject qqAnswer) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginType", "QQ");
        param.put("openId", qqAnswer.optString("openid"));
        param.put("accessToken", qqAnswer.optString("access_token"));
        login(param);
    }

    /**
     * Shared by the WX and QQ paths; like the phone screen, it hands the data on without checking
     * isSuccess.
     */
    private void login(Map<String, Object> param) {
        doSub(mModel.login(param))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<LoginResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<LoginResult> response) {
                        mRootView.loginResultSuccess(response.getData());
                    }
                });
    }
}
