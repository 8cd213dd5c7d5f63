/*
 * The Model resets the password from a RequestBody and requests an SMS code from a parameter map.
 * The View has separate callbacks for a generic error, a reset failure without a message, a reset
 * failure with a message, a successful reset and a sent code.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.LoginResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface ForgetPwdContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onError();
        /**
         * Receives the whole BaseResponse wrapper rather than only the unwrapped LoginResult.
         */
        void onResetSuccess(BaseResponse<LoginResult> result);
        void onResetFail();

        /**
         * Unlike onResetFail, this callback carries a message string.
         */
        void setResetFail(String msg);

        void getCodeSlideSuccess(SuccessResult successResult);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<LoginResult>> resetPwd(RequestBody body);
        Observable<BaseResponse<SuccessResult>> getSmsCodeSlide(Map<String, Object> map);
    }
}
