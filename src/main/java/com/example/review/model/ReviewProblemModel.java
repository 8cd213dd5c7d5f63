/*
 * Holds the Retrofit service lookup that every model in this package uses. It also makes the three
 * requests of the nick and avatar fix: old data, media upload and edited data.
 */
package com.example.review.model;

import com.blankj.utilcode.util.Utils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.example.review.api.ReviewService;
import com.example.review.entity.ReViewOldDataBean;
import com.jess.arms.utils.ArmsUtils;

import java.util.Map;

import io.reactivex.Observable;

/** Fixing a rejected nick or avatar: the old data, the new avatar's media, the edit sent to review. */
public class ReviewProblemModel {

    /**
     * Package-private: it fetches the service from the app component reached through
     * Utils.getApp(), so Utils must be initialised first, as TestApp.server does in tests.
     */
    static <S> S service(Class<S> service) {
        return ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager().obtainRetrofitService(service);
    }

    public Observable<BaseResponse<MediaAddBean>> addMedia(Map<String, Object> map) {
        // Goes to the shared ConfigService, not ReviewService.
        return service(ConfigService.class).addMedia(RequestBodyUtil.getRequestBody(map));
    }

    public Observable<BaseResponse<SuccessResult>> sendAuditData(Map<String, Object> map) {
        return service(ReviewService.class).editAuditData(RequestBodyUtil.getRequestBody(map));
    }

    public Observable<BaseResponse<ReViewOldDataBean>> auditOldData(Map<String, Object> map) {
        return service(ReviewService.class).auditOldData(RequestBodyUtil.getRequestBody(map));
    }
}
