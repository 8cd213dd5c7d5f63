/*
 * Wraps the gallery-settings requests. Each returns an unsubscribed Observable from ConfigService
 * or MineService. Nothing is injected: every call reaches the app component through the global
 * application and asks its repository manager for the service. Calls without parameters send the
 * no-argument form of RequestBodyUtil.getRequestBody, calls with a map convert it, and
 * loadMineTabInfo alone takes a prepared body. Callers subscribe and pick threads themselves.
 */
package com.elravo.liaoliao.mine.mvp.model;

import com.blankj.utilcode.util.Utils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.LoadMySettingsResult;
import com.elravo.base.entity.OperMsgResult;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.mine.api.MineService;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;
import com.elravo.liaoliao.mine.entity.MineInfoResult;
import com.jess.arms.utils.ArmsUtils;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** The gallery settings' requests, through the app's Retrofit services. */
public class GallerySettingModel {

    /**
     * Resolves the service on every call through Utils.getApp(), so Utils must already hold the
     * application before any request here is built.
     */
    private static <S> S service(Class<S> service) {
        return ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager().obtainRetrofitService(service);
    }

    public Observable<BaseResponse<DoBean>> realManAutoGet() {
        return service(ConfigService.class).realManAutoGet(RequestBodyUtil.getRequestBody());
    }

    public Observable<BaseResponse<DoBean>> realManAuto(Map<String, Object> map) {
        return service(ConfigService.class).realManAuto(RequestBodyUtil.getRequestBody(map));
    }

    /**
     * setAlbumLock, loadMineTabInfo and loadAlbumSettings go through MineService; every other
     * method here uses ConfigService.
     */
    public Observable<BaseResponse<SuccessResult>> setAlbumLock(Map<String, Object> map) {
        return service(MineService.class).setAlbumLock(RequestBodyUtil.getRequestBody(map));
    }

    public Observable<BaseResponse<OperMsgResult>> editMySettings(Map<String, Object> map) {
        return service(ConfigService.class).editMySettings(RequestBodyUtil.getRequestBody(map));
    }

    public Observable<BaseResponse<LoadMySettingsResult>> loadMySettings() {
        return service(ConfigService.class).loadMySettings(RequestBodyUtil.getRequestBody());
    }

    /**
     * Unlike the other methods, this one leaves building the body to the caller, so what it sends
     * is not fixed here.
     */
    public Observable<BaseResponse<MineInfoResult>> loadMineTabInfo(RequestBody body) {
        return service(MineService.class).loadMineTabInfo(body);
    }

    public Observable<BaseResponse<BaseBean>> renewBar() {
        return service(ConfigService.class).renewBar(RequestBodyUtil.getRequestBody());
    }

    public Observable<BaseResponse<LoadAlbumSettingsBean>> loadAlbumSettings() {
        return service(MineService.class).loadAlbumSettings(RequestBodyUtil.getRequestBody());
    }
}
