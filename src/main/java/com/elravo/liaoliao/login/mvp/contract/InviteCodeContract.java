/*
 * The Model has three calls: checkInviteCodeInto and getCheckIntoInfo take a RequestBody, while
 * checkIntoApplyToBeMem takes no arguments. The View gets two success callbacks and one failure
 * callback, none with arguments, so no result data reaches the view through this contract.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.InviteCodeBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface InviteCodeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onCheckSuccess();

        void onInputSuccess();

        void onInfoFail();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        /**
         * Emits only a SuccessResult, not the InviteCodeBean that getCheckIntoInfo returns.
         */
        Observable<BaseResponse<SuccessResult>> checkInviteCodeInto(RequestBody body);

        //首页会员码输入框或者我的界面入口
        Observable<BaseResponse<InviteCodeBean>> getCheckIntoInfo(RequestBody body);
        //申请成为会员入口
        Observable<BaseResponse<SuccessResult>> checkIntoApplyToBeMem();

    }
}
