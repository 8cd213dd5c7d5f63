/*
 * Covers a profile form. The Model offers requests for an invitation-code check, dictionary and
 * system configs, three numbered edit calls, media upload, a random nickname, wanted labels, user
 * detail and a face-image check, each emitting a BaseResponse. The View has three numbered
 * info-change success callbacks alongside the three edit calls, plus callbacks for nicknames,
 * labels, the uploaded image URL, user detail and auth state.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.CheckInvitedCode;
import com.elravo.base.entity.DictionaryConfigsBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.entity.UserWantedLabels;
import com.elravo.base.entity.IconCheckResult;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.entity.RandomNickBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface CompleteInfoContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void enterHome();

        void onInvited(CheckInvitedCode invitedCode);

        void onInfoChangeSuccess();

        void onInfoChangeSuccess2();

        void onInfoChangeSuccess3();

        void onInfoImgSuccess(String imgURl);

        void onRandomNick(String userName);

        /**
         * Takes no argument, so the view learns only that a request failed, not why.
         */
        void failed();

        void onUserWantedLabels(List<UserWantedLabels.Items> mData);

        void setSelfUserInfo(UserDetailBean userDetailBean);

        /**
         * Takes a boxed Boolean, so null can arrive as well as true and false.
         */
        void showAuth(Boolean authInfo);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<CheckInvitedCode>> checkShareCode(Map<String, Object> map);
        Observable<BaseResponse<DictionaryConfigsBean>> loadDictionaryConfigs(Map<String, Object> map);
        /**
         * The edit calls take a prebuilt RequestBody while the lookups take parameter maps; all
         * three edit calls emit LoginResult.
         */
        Observable<BaseResponse<LoginResult>> editPersonal_1(RequestBody body);

        Observable<BaseResponse<LoginResult>> editPersonal_2(RequestBody body);

        Observable<BaseResponse<LoginResult>> editPersonal_3(RequestBody body);

        Observable<BaseResponse<MediaAddBean>> addMedia(Map<String, Object> map);

        Observable<BaseResponse<RandomNickBean>> randomNick(Map<String, Object> map);

        Observable<BaseResponse<UserWantedLabels>> getUserWantedLabels(Map<String, Object> map);

        Observable<BaseResponse<UserDetailBean>> loadUserDetail(Map<String, Object> map);

        /**
         * Emits a plain String payload rather than a structured bean.
         */
        Observable<BaseResponse<String>> loadSystemConfig(Map<String, Object> map);

        Observable<BaseResponse<IconCheckResult>> uploadImgFace(RequestBody body);
    }
}
