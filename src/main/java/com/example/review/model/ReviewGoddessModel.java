/*
 * Sends the goddess application to ReviewService with an empty-parameter body; the answer carries
 * only a SuccessResult, no data of its own.
 */
package com.example.review.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.example.review.api.ReviewService;


import io.reactivex.Observable;

/** Whether the user may apply for the goddess certification. */
public class ReviewGoddessModel {

    public Observable<BaseResponse<SuccessResult>> applyGoddess() {
        return ReviewProblemModel.service(ReviewService.class).applyGoddess(RequestBodyUtil.getRequestBody());
    }
}
