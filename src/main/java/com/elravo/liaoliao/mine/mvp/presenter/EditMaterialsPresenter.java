/*
 * Presenter for profile editing that sends three server calls through the model and reports the
 * results back to the view. loadDictionaryConfigs fetches the "Careers", "Hobbys" and "Hopes"
 * dictionaries and stores their JSON. addMedia registers an uploaded image URL as the avatar.
 * editPersonal saves the edited fields; on success it chains a reload of the user's own detail,
 * saves that through the routed UserService, and only then tells the view. The injected helpers
 * are released in onDestroy.
 */
package com.elravo.liaoliao.mine.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DictionaryConfigsBean;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.mine.mvp.contract.EditMaterialsContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class EditMaterialsPresenter extends AppBasePresenter<EditMaterialsContract.Model, EditMaterialsContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;


    @Inject
    public EditMaterialsPresenter(EditMaterialsContract.Model model, EditMaterialsContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter keeps no injected references once the
        // activity scope ends.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    public void loadDictionaryConfigs() {
        Map<String, Object> param = new HashMap<>();
        // The request names the wanted dictionaries in one list under "dicts".
        param.put("dicts", Arrays.asList("Careers", "Hobbys", "Hopes"));
        doSub(mModel.loadDictionaryConfigs(param))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DictionaryConfigsBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<DictionaryConfigsBean> response) {
                        // The whole data object is serialized with Gson and passed to
                        // SU.instance().set under the key "loadDictionaryConfigs".
                        SU.instance().set("loadDictionaryConfigs", GsonUtils.toJson(response.getData()));
                    }
                });
    }

    public void addMedia(String url) {
        final Map<String, Object> param = new HashMap<>();
        param.put("url", url);
        // Only url varies between calls. The other four fields are the same constants every time.
        param.put("cate", "Img");
        param.put("env", "Icon");
        param.put("cdt", "General");
        param.put("coinNum", 0);

        doSub(mModel.addMedia(param), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<MediaAddBean>>(mErrorHandler) {

                    @Override
                    public void doNext(BaseResponse<MediaAddBean> response) {
                        MediaAddBean mediaAddBean = response.getData();
                        if (mediaAddBean.isSucc()) {
                            // The view receives the url that was passed in, not anything read from
                            // the response.
                            mRootView.onImgFaceSuccess(url);
                        } else {
                            // Falls back to a fixed message when the server's msg is empty.
                            mRootView.showMessage(TextUtils.isEmpty(mediaAddBean.getMsg()) ? "修改头像失败！" : mediaAddBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }


    public void editPersonal(Map<String, Object> param) {
        // The edit request runs first. observeOn(io) moves the flatMap, and so the follow-up
        // detail request, off the main thread, and the later observeOn returns to the main thread
        // before any view call.
        doSub(mModel.editPersonal(RequestBodyUtil.getRequestBody(param)))
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<LoginResult>, ObservableSource<BaseResponse<UserSelfDetail>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserSelfDetail>> apply(BaseResponse<LoginResult> loginInfoResult) throws Exception {
                        LoginResult loginResult = loginInfoResult.getData();
                        // Only a successful save triggers the second request. Its response then
                        // replaces the save response in the stream.
                        if (loginResult.isSucc()) {
                            Map<String, Object> detailParams = new HashMap<>();
                            // The detail reload is requested with getAlbum set to true.
                            detailParams.put("getAlbum", true);
                            return mModel.loadUserSelf(detailParams);
                        } else {
                            // On a failed save, the chain emits a stand-alone response with status
                            // "Succ" and no data. The stream therefore finishes normally instead
                            // of erroring, and doNext skips the save. The message is shown on the
                            // main thread.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> mRootView.showMessage(loginResult.getMsg()));
                            BaseResponse<UserSelfDetail> response = new BaseResponse<>();
                            response.setMsg(loginResult.getMsg());
                            response.setStatus("Succ");
                            return Observable.just(response);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<UserSelfDetail>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<UserSelfDetail> response) {
                        // Null data marks the failure path built in flatMap, so nothing is saved
                        // and onInfoChangeSuccess is not called.
                        if (response.getData() != null) {
                            // The service is looked up by its route path on each success and must
                            // be registered under "/login/UserService".
                            UserService userService = (UserService) ARouter.getInstance()
                                    .build("/login/UserService").navigation();
                            userService.saveUserDetail(response.getData());
                            mRootView.onInfoChangeSuccess();
                        }
                    }
                });
    }

}
