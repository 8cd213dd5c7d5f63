/*
 * Makes one request: checkIntoApply posts a RequestBody and emits a wrapped SuccessResult. The
 * View declares only onSuccess, with no payload and no failure callback.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface InviteCodeApplyContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onSuccess();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<SuccessResult>> checkIntoApply(RequestBody body);
    }
}
