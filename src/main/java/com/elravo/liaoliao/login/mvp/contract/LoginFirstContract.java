/*
 * The Model logs in with a parameter map and reports an activity with another map. The View
 * receives the LoginResult from login and a string from the report path.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.LoginResult;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginFirstContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void loginResultSuccess(LoginResult loginResult);

        /**
         * Receives the login type as a string rather than a result bean.
         */
        void acitonSuccess(String loginType);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<LoginResult>> login(Map<String, Object> map);
        Observable<BaseResponse<SuccessResult>> activeReport(Map<String, Object> map);
    }
}
