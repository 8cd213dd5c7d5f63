/*
 * Holds the View and Model sides of one exchange. The Model's addWxUnionid sends a parameter map
 * and emits a BaseResponse wrapping UserSelfDetail, the same type the View's loginResultSuccess
 * accepts.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.UserSelfDetail;

import io.reactivex.Observable;

import java.util.Map;

public interface BaseWebContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void loginResultSuccess(UserSelfDetail userSelfDetail);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<UserSelfDetail>> addWxUnionid(Map<String, Object> map);

    }
}
