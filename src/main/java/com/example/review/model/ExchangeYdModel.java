/*
 * Wraps the ReviewService calls for exchanging income into coins. Each method turns its input into
 * a request body and returns the service's Observable. The order create, check, submit is left to
 * the caller, since nothing here holds state between the calls.
 */
package com.example.review.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.utils.RequestBodyUtil;
import com.example.review.api.ReviewService;
import com.example.review.entity.ExchangeYdDataBean;

import java.util.Map;

import io.reactivex.Observable;

/** Exchanging income for coins: the rate and the exchangeable income, then an order that is created, checked and submitted. */
public class ExchangeYdModel {

    public Observable<BaseResponse<ExchangeYdDataBean>> loadExchangeCoin() {
        // Sends a body with no parameters.
        return ReviewProblemModel.service(ReviewService.class).loadExchangeCoin(RequestBodyUtil.getRequestBody());
    }

    public Observable<BaseResponse<ExchangeYdDataBean>> createIncomeOrder(Map<String, Object> map) {
        return ReviewProblemModel.service(ReviewService.class).createIncomeOrder(RequestBodyUtil.getRequestBody(map));
    }

    public Observable<BaseResponse<ExchangeYdDataBean>> checkIncomeOrder(Map<String, Object> map) {
        return ReviewProblemModel.service(ReviewService.class).checkIncomeOrder(RequestBodyUtil.getRequestBody(map));
    }

    public Observable<BaseResponse<ExchangeYdDataBean>> submitIncomeOrder(Map<String, Object> map) {
        return ReviewProblemModel.service(ReviewService.class).submitIncomeOrder(RequestBodyUtil.getRequestBody(map));
    }
}
