/*
 * Implements the profile-editing model as thin calls to ConfigService, which the repository
 * manager supplies. Methods that take a map turn it into a body with RequestBodyUtil, and
 * editPersonal forwards its ready body unchanged to savePersonal. No method subscribes, caches or
 * transforms anything, so the subscriber decides threading and error handling.
 */
package com.elravo.liaoliao.mine.mvp.model;

import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DictionaryConfigsBean;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.mine.mvp.contract.EditMaterialsContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** Profile editing over ConfigService: editPersonal saves through editPersonalNew. */
@ActivityScope
public class EditMaterialsModel extends BaseModel implements EditMaterialsContract.Model {

    @Inject
    public EditMaterialsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is looked up on every call instead of being kept in a field, so any reuse of the
     * service proxy is up to the repository manager.
     */
    private ConfigService service() {
        return mRepositoryManager.obtainRetrofitService(ConfigService.class);
    }

    @Override
    public Observable<BaseResponse<DictionaryConfigsBean>> loadDictionaryConfigs(Map<String, Object> map) {
        return service().loadDictionaryConfigs(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<MediaAddBean>> addMedia(Map<String, Object> map) {
        return service().addMedia(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseResponse<LoginResult>> editPersonal(RequestBody body) {
        // The body goes out exactly as the caller built it; no map conversion happens on this
        // path.
        return service().savePersonal(body);
    }

    @Override
    public Observable<BaseResponse<UserSelfDetail>> loadUserSelf(Map<String, Object> map) {
        return service().loadUserDetailSelf(RequestBodyUtil.getRequestBody(map));
    }
}
