package com.elravo.liaoliao.login.api;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.entity.RegisterInfoResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The login endpoints. */
public interface LoginService {
    /** Reports which way ("wx", "qq", "phone") the user chose to log in. */
    @POST("activeReport")
    Observable<BaseResponse<SuccessResult>> activeReport(@Body RequestBody body);

    /** Logs in by WeChat code, by QQ openId and accessToken, or by phone and SMS code. */
    @POST("login")
    Observable<BaseResponse<LoginResult>> login(@Body RequestBody body);

    /** Sends an SMS code to {phone}. */
    @POST("getSmsCode")
    Observable<BaseResponse<SuccessResult>> getSmsCode(@Body RequestBody body);

    /** Whether the logged-in user has finished registering. */
    @POST("LoadRegState")
    Observable<BaseResponse<RegisterInfoResult>> loadRegState(@Body RequestBody body);
}
