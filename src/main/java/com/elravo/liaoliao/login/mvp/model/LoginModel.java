/*
 * Network side of the phone-number screen, all through LoginService obtained per call.
 * getSmsCodeSlide and getSmsCode reach the same SMS endpoint, one from a map and one from a body
 * the caller already built. login posts the map to the login endpoint.
 */
package com.elravo.liaoliao.login.mvp.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.api.LoginService;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private LoginService service() {
        return mRepositoryManager.obtainRetrofitService(LoginService.class);
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> getSmsCodeSlide(Map<String, Object> map) {
        return service().getSmsCode(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<LoginResult>> login(Map<String, Object> map) {
        return service().login(RequestBodyUtil.getRequestBody(map));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Observable<BaseResponse<Object>> getSmsCode(RequestBody body) {
        // This is the same request as getSmsCodeSlide; only the declared item type differs, and
        // the raw cast changes just that.
        return (Observable) service().getSmsCode(body);
    }
}
