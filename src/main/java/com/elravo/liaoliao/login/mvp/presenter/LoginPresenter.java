/*
 * Presenter of the phone-number screen with one action. getSmsCode maps the phone to the model's
 * SMS request and reports to the view through an AppErrorHandleSubscriber bound to the injected
 * handler.
 */
package com.elravo.liaoliao.login.mvp.presenter;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.mvp.contract.LoginContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Phone login, first step: an SMS code for the phone number. */
@ActivityScope
public class LoginPresenter extends AppBasePresenter<LoginContract.Model, LoginContract.View> {
    private final RxErrorHandler mErrorHandler;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    /**
     * The phone goes as the caller passes it (LoginActivity trims it). On success the view opens
     * the code screen; otherwise the server's msg is shown and the user stays here.
     */
    public void getSmsCode(String phone) {
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        doSub(mModel.getSmsCodeSlide(param))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> response) {
                        if (response.isSuccess()) {
                            mRootView.getCodeSlideSuccess(response.getData());
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }
}
