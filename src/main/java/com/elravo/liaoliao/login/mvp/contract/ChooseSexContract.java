package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.login.entity.SexInfoResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * The Model posts a RequestBody through uploadSex and emits a wrapped SexInfoResult. The View
 * receives either that result or the Throwable from a failed upload.
 */
public interface ChooseSexContract {
    interface Model extends IModel {
        /**
         * Takes an okhttp3 RequestBody, so the caller builds and encodes the payload.
         */
        Observable<BaseResponse<SexInfoResult>> uploadSex(RequestBody body);
    }
    interface View extends IView {
        void onUploadSuccess(SexInfoResult sexInfoResult);
        void onUploadError(Throwable t);
    }
}
