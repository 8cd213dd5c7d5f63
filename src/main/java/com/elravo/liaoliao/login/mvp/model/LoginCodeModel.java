/*
 * Turns the SMS-code screen's requests into Retrofit calls on LoginService, obtained from the
 * repository manager on every call. Map parameters become a request body through RequestBodyUtil
 * before sending; only the ad-position call goes to ConfigService instead. Nothing is sent until
 * the returned Observable is subscribed to.
 */
package com.elravo.liaoliao.login.mvp.model;

import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.api.LoginService;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.entity.RegisterInfoResult;
import com.elravo.liaoliao.login.mvp.contract.LoginCodeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** Every way of asking for an SMS code goes to the one SMS endpoint. */
@ActivityScope
public class LoginCodeModel extends BaseModel implements LoginCodeContract.Model {

    @Inject
    public LoginCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private LoginService service() {
        return mRepositoryManager.obtainRetrofitService(LoginService.class);
    }

    @Override
    public Observable<BaseResponse<RegisterInfoResult>> getRegisterInfo(RequestBody body) {
        // The body goes through unchanged; the caller builds it.
        return service().loadRegState(body);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> verCode(Map<String, Object> map) {
        // Resending takes the same path as the first request: the map becomes a body, then
        // getSmsCode is called.
        return getSmsCodeSlide(map);
    }

    @Override
    public Observable<BaseResponse<LoginResult>> login(Map<String, Object> map) {
        return service().login(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> getGestureUnlockSmsCodeSlide(Map<String, Object> map) {
        return getSmsCodeSlide(map);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> getSmsCodeSlide(Map<String, Object> map) {
        // All SMS requests meet here: verCode and getGestureUnlockSmsCodeSlide delegate to this
        // overload, it converts the map, and the body overload makes the single getSmsCode call.
        return getSmsCodeSlide(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> getSmsCodeSlide(RequestBody body) {
        return service().getSmsCode(body);
    }

    @Override
    public Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class).loadAdPosition(RequestBodyUtil.getRequestBody(map));
    }
}
