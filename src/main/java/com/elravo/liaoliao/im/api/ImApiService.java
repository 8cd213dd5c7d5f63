/*
 * Retrofit endpoints for the chat. Each one POSTs a RequestBody, which RequestBodyUtil can build
 * from a map, to a path relative to the Retrofit base URL, and returns an RxJava Observable of the
 * app's BaseResponse wrapper.
 */
package com.elravo.liaoliao.im.api;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.liaoliao.im.bean.FireEyeInfoBean;
import com.elravo.liaoliao.im.bean.RedPacketOpenBean;
import com.elravo.liaoliao.im.bean.SyncRedPacketsBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The chat's endpoints that ConfigService lacks. */
public interface ImApiService {
    /** The chat partner's profile; body {userId}. */
    @POST("LoadChatUser")
    Observable<BaseResponse<UserDetailBean>> loadUserDetail(@Body RequestBody body);

    /**
     * Returns the state of red packets as a SyncRedPacketsBean, each packet by number with a
     * status.
     */
    @POST("redPacket/sync")
    Observable<BaseResponse<SyncRedPacketsBean>> syncRedPackets(@Body RequestBody body);

    @POST("redPacket/open")
    Observable<BaseResponse<RedPacketOpenBean>> tryOpenRedPacket(@Body RequestBody body);

    /** The answer to a real-person check invitation. */
    @POST("identify/opt")
    Observable<BaseResponse<SuccessResult>> identifyOpt(@Body RequestBody body);

    @POST("fireEye/send")
    Observable<BaseResponse<SuccessResult>> sendFireEye(@Body RequestBody body);

    /**
     * Returns the invite record id that the sent invitation message carries.
     */
    @POST("fireEye/info")
    Observable<BaseResponse<FireEyeInfoBean>> getFireEyeInfo(@Body RequestBody body);

    /**
     * Gives only a SuccessResult back; no gift data is returned.
     */
    @POST("gift/give")
    Observable<BaseResponse<SuccessResult>> giveGift(@Body RequestBody body);
}
