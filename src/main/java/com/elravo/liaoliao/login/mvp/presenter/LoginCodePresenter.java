/*
 * Drives the SMS-code screen. Each action builds a parameter map, passes the model's Observable
 * through doSub from AppBasePresenter, and subscribes with an AppErrorHandleSubscriber bound to
 * the injected handler. Results go straight to mRootView.
 */
package com.elravo.liaoliao.login.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginCodeContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Phone login, second step: log in with the SMS code, or ask for it again. */
@ActivityScope
public class LoginCodePresenter extends AppBasePresenter<LoginCodeContract.Model, LoginCodeContract.View> {
    private final RxErrorHandler mErrorHandler;

    @Inject
    public LoginCodePresenter(LoginCodeContract.Model model, LoginCodeContract.View rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    /**
     * Asks the SMS endpoint for a new code for the same phone. A response that is not a success
     * shows its msg instead of the sent notice.
     */
    public void verCode(String phone) {
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        doSub(mModel.verCode(param))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        if (response.isSuccess()) {
                            mRootView.verCodeSuccess(response.getData());
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Phone login sends loginType Phone with the phone and the typed code. doNext passes the data
     * on without checking isSuccess, and LoginResultHandler then decides from the result's own
     * flags.
     */
    public void login(String phone, String code) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginType", "Phone");
        param.put("phone", phone);
        param.put("code", code);
        doSub(mModel.login(param))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<LoginResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<LoginResult> response) {
                        mRootView.loginResultSuccess(response.getData());
                    }
                });
    }
}
