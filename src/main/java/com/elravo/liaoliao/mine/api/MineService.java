/*
 * Declares the mine module's Retrofit POST calls. Each takes a request body the caller has already
 * built and returns an Observable of the server's wrapped reply. With Retrofit's RxJava adapter,
 * nothing is sent until that Observable is subscribed.
 */
package com.elravo.liaoliao.mine.api;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;
import com.elravo.liaoliao.mine.entity.MineInfoResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The mine module's paths that ConfigService does not declare. */
public interface MineService {
    @POST("SetAlbumLock")
    Observable<BaseResponse<SuccessResult>> setAlbumLock(@Body RequestBody body);

    /**
     * GallerySettingModel passes its caller's body straight through here, while the other two
     * calls get a body built from a map by RequestBodyUtil.
     */
    @POST("LoadMineTabInfo")
    Observable<BaseResponse<MineInfoResult>> loadMineTabInfo(@Body RequestBody body);

    @POST("LoadAlbumSettings")
    Observable<BaseResponse<LoadAlbumSettingsBean>> loadAlbumSettings(@Body RequestBody body);
}
