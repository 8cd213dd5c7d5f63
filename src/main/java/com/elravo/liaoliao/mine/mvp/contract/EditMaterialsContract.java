/*
 * Defines the view and model sides of the profile-editing screen's MVP pair. The model returns
 * Observables of wrapped server replies. Most of its methods take a parameter map, but
 * editPersonal takes a body that is already built. The view is told when the avatar has been
 * registered and when the fields have been saved.
 */
package com.elravo.liaoliao.mine.mvp.contract;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DictionaryConfigsBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** Profile editing: the dictionaries, the avatar and the personal fields. */
public interface EditMaterialsContract {
    interface View extends IView {
        /**
         * Receives the new avatar's URL; EditMaterialsActivity loads it into its avatar image.
         */
        void onImgFaceSuccess(String url);

        void onInfoChangeSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResponse<DictionaryConfigsBean>> loadDictionaryConfigs(Map<String, Object> map);

        Observable<BaseResponse<MediaAddBean>> addMedia(Map<String, Object> map);

        Observable<BaseResponse<LoginResult>> editPersonal(RequestBody body);

        Observable<BaseResponse<UserSelfDetail>> loadUserSelf(Map<String, Object> map);
    }
}
