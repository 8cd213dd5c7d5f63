/*
 * Pairs the code-based login flow with its screen. The Model can fetch registration info from a
 * RequestBody, request verification and SMS codes, log in with a parameter map and load an ad
 * position. The View receives the login result, a sent-code result, a failure without details,
 * sex-error and frozen messages as strings, and one ad entry.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.entity.RegisterInfoResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface LoginCodeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        //返回登录成功结果
        void loginResultSuccess(LoginResult loginResult);
        //进入引导填写Info
        void getCodeSlideSuccess();

        //验证码发送成功
        void verCodeSuccess(SuccessResult result);
        //登录失败
        void loginFailed();

        //用户封号
        void sexError(String msg);
        /**
         * Like sexError above, this takes only the message string to show.
         */
        void frozen(String msg);

        /**
         * Takes the inner DataBean, while loadAdPosition emits the outer ActionAdvertResultBean,
         * so whatever links the two must extract the DataBean.
         */
        void loadWebUrlSuccess(ActionAdvertResultBean.DataBean dataBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        //返回验证码 和  注册返回的token添加到header
        Observable<BaseResponse<RegisterInfoResult>> getRegisterInfo(RequestBody body);
        // 获取验证码
        Observable<BaseResponse<SuccessResult>> verCode(Map<String, Object> map);
        //根据验证码登录
        Observable<BaseResponse<LoginResult>> login(Map<String, Object> map);
        //手机号 + 图片验证码获取短信验证码  登录使用
        Observable<BaseResponse<SuccessResult>> getGestureUnlockSmsCodeSlide(Map<String, Object> map);
        /**
         * Overloaded: this version sends a parameter map and the next sends a prebuilt
         * RequestBody; both emit SuccessResult.
         */
        Observable<BaseResponse<SuccessResult>> getSmsCodeSlide(Map<String, Object> map);
        Observable<BaseResponse<SuccessResult>> getSmsCodeSlide(RequestBody body);
        /**
         * Takes its parameters as a map, like the other lookups here.
         */
        Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(Map<String, Object> map);
    }
}
