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
    Observable<BaseResponse<ReViewOldDataBean>> auditOldData(@Body RequestBody route);

    @POST("audit/edit")
    Observable<BaseResponse<SuccessResult>> editAuditData(@Body RequestBody route);

    @POST("income/list")
    Observable<BaseResponse<IncomeListDataBean>> incomeList(@Body RequestBody route);

    @POST("wallet/my")
    Observable<BaseResponse<MyWattleDataBean>> myWallet(@Body RequestBody route);

    @POST("exchange/coin")
    Observable<BaseResponse<ExchangeYdDataBean>> loadExchangeCoin(@Body RequestBody route);

    @POST("exchange/createOrder")
    Observable<BaseResponse<ExchangeYdDataBean>> createIncomeOrder(@Body RequestBody route);

    @POST("exchange/submitOrder")
    Observable<BaseResponse<ExchangeYdDataBean>> submitIncomeOrder(@Body RequestBody route);

    @POST("exchange/checkOrder")
    Observable<BaseResponse<ExchangeYdDataBean>> checkIncomeOrder(@Body RequestBody route);

    @POST("goddess/apply")
    Observable<BaseResponse<SuccessResult>> applyGoddess(@Body RequestBody route);
}
