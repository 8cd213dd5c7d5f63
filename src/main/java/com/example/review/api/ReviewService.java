/*
 * Declares the review module's Retrofit calls for profile audits, income records, the wallet,
 * income-to-coin exchange orders and goddess applications. Every call is a POST with a body the
 * caller builds. Each returns an Observable of the wrapped reply, and nothing is sent until it is
 * subscribed.
 */
package com.example.review.api;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.example.review.entity.ExchangeYdDataBean;
import com.example.review.entity.IncomeListDataBean;
import com.example.review.entity.MyWattleDataBean;
import com.example.review.entity.ReViewOldDataBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The review and wallet paths that ConfigService does not declare. */
public interface ReviewService {
    @POST("audit/oldData")
    Observable<BaseResponse<ReViewOldDataBean>> auditOldData(@Body RequestBody body);

    @POST("audit/edit")
    Observable<BaseResponse<SuccessResult>> editAuditData(@Body RequestBody body);

    @POST("income/list")
    Observable<BaseResponse<IncomeListDataBean>> incomeList(@Body RequestBody body);

    @POST("wallet/my")
    Observable<BaseResponse<MyWattleDataBean>> myWallet(@Body RequestBody body);

    @POST("exchange/coin")
    Observable<BaseResponse<ExchangeYdDataBean>> loadExchangeCoin(@Body RequestBody body);

    /**
     * exchange/coin, createOrder, submitOrder and checkOrder all reply with ExchangeYdDataBean, so
     * the same type carries every exchange step.
     */
    @POST("exchange/createOrder")
    Observable<BaseResponse<ExchangeYdDataBean>> createIncomeOrder(@Body RequestBody body);

    @POST("exchange/submitOrder")
    Observable<BaseResponse<ExchangeYdDataBean>> submitIncomeOrder(@Body RequestBody body);

    @POST("exchange/checkOrder")
    Observable<BaseResponse<ExchangeYdDataBean>> checkIncomeOrder(@Body RequestBody body);

    @POST("goddess/apply")
    Observable<BaseResponse<SuccessResult>> applyGoddess(@Body RequestBody body);
}
