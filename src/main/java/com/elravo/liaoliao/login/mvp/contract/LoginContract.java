/*
 * The Model requests an SMS code from a parameter map, logs in with a map and sends a RequestBody
 * to getSmsCode. The View receives a code result, login success through two callbacks that both
 * take a LoginResult, a failure without details, and sex-error and frozen messages.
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

public interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        //返回图片验证码
        void getCodeSlideSuccess(SuccessResult successResult);
        //返回登录成功结果
        void loginResultSuccess(LoginResult loginResult);
        //登录失败
        void onLoginFail();
        /**
         * Takes the same LoginResult type as loginResultSuccess above.
         */
        void onLoginSuccess(LoginResult loginResult);

        //用户封号
        void sexError(String msg);
        /**
         * Receives only the message string, like sexError.
         */
        void frozen(String msg);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        //手机号 + 图片验证码获取短信验证码  登录使用
        Observable<BaseResponse<SuccessResult>> getSmsCodeSlide(Map<String, Object> map);
        //根据验证码登录
        Observable<BaseResponse<LoginResult>> login(Map<String, Object> map);
        /**
         * Emits BaseResponse<Object>, so the payload is untyped and must be cast before any field
         * is read.
         */
        Observable<BaseResponse<Object>> getSmsCode(RequestBody body);
    }
}
