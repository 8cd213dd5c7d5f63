/*
 * Declares a Retrofit service of eight parameterless POST calls that fetch app-wide configuration:
 * cities, server time, prices, running, coin and rights settings, plus news-and-play settings.
 * Each method returns a cold Observable, so no request is sent until it is subscribed, and each
 * subscription sends a new request. The type argument inside BaseResponse decides which bean the
 * response body is converted into.
 */
package com.elravo.base.api.service;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ConfigCities;
import com.elravo.base.entity.ConfigServerTime;
import com.elravo.base.entity.ConfigsCoins;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.base.entity.ConfigsRights;
import com.elravo.base.entity.ConfigsRunning;
import com.elravo.base.entity.PlayAndNewsConfigs;
import com.elravo.base.entity.SwitchRspBean;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AppConfigService {

    /**
     * 获取配置信息
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("loadNewsAndPlayConfigs")
    Observable<BaseResponse<PlayAndNewsConfigs>> getPlayAndNewsConfigs();


    /**
     * 获取城市
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("GetCities")
    Observable<BaseResponse<SwitchRspBean>> getCities();

    /**
     * 获取城市最新列表
     *
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("SyncCities")
    Observable<BaseResponse<ConfigCities>> syncCities();

    /**
     * 同步服务器时间
     *
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("SyncServerTime")
    Observable<BaseResponse<ConfigServerTime>> syncServerTime();


    /**
     * 用于同步自己的配置信息
     *
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("LoadPriceConfigs")
    Observable<BaseResponse<ConfigsPrice>> syncPriceConfig();


    /**
     * 获取其他权益专属配置
     *
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("LoadRunningConfigs")
    Observable<BaseResponse<ConfigsRunning>> syncRunningConfig();


    /**
     * 金币充值配置信息
     *
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("LoadCoinsConfigs")
    Observable<BaseResponse<ConfigsCoins>> syncCoinsConfig();

    /**
     * 权益的相关配置
     *
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("LoadRightsConfigs")
    Observable<BaseResponse<ConfigsRights>> syncRightsConfig();
}
