/*
 * Network side of the entry screen. Both calls turn the parameter map into a request body and send
 * it to LoginService: login returns the login answer and activeReport a plain success result. The
 * presenter subscribes, and nothing is sent before that.
 */
package com.elravo.liaoliao.login.mvp.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.api.LoginService;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class LoginFirstModel extends BaseModel implements LoginFirstContract.Model {

    @Inject
    public LoginFirstModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<LoginResult>> login(Map<String, Object> map) {
        // This is the same login endpoint the phone screens use; the loginType key in the map
        // tells the logins apart.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).login(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<SuccessResult>> activeReport(Map<String, Object> map) {
        return mRepositoryManager.obtainRetrofitService(LoginService.class).activeReport(RequestBodyUtil.getRequestBody(map));
    }
}
