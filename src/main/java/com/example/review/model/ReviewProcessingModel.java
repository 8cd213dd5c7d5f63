/*
 * Asks ConfigService for the audit state of the profile parts, resolving the service inline the
 * same way ReviewProblemModel.service does rather than through it.
 */
package com.example.review.model;

import com.blankj.utilcode.util.Utils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ReViewProcessingResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/** The review state of each part of the user's profile (audit/result). */
public class ReviewProcessingModel {

    /** params may be null: an empty body is sent. */
    public Observable<BaseResponse<ReViewProcessingResult>> getProcessData(Map<String, Object> params) {
        // The service is looked up again on each call rather than kept in a field.
        return ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager().obtainRetrofitService(ConfigService.class)
                .auditData(RequestBodyUtil.getRequestBody(params == null ? new HashMap<>() : params));
    }
}
