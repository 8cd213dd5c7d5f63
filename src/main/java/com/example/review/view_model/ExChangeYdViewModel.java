/*
 * Holds the four exchange requests of one screen: loading exchange data, and creating, checking
 * and submitting an income order. Each public method runs one model call through doSub and, in
 * doNext, posts the response's data to its own LiveData, which the matching getter hands to the
 * UI. Errors go to the shared error handler, and posting happens only in doNext. Nothing here ties
 * the order calls together, so any create, check and submit sequence is up to the caller.
 */
package com.example.review.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.review.base.BaseViewModel;
import com.example.review.entity.ExchangeYdDataBean;
import com.example.review.model.ExchangeYdModel;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;

import java.util.Map;

public class ExChangeYdViewModel extends BaseViewModel {
    private final ExchangeYdModel mExchangeYdModel = new ExchangeYdModel();
    /**
     * Filled by loadExchangeCoin and read through getLoadExchangeCoin; each LiveData below
     * likewise carries the result of just one call.
     */
    private final MutableLiveData<ExchangeYdDataBean> successData = new MutableLiveData<>();
    private final MutableLiveData<ExchangeYdDataBean> createExchangeData = new MutableLiveData<>();
    private final MutableLiveData<ExchangeYdDataBean> submitExchangeData = new MutableLiveData<>();
    private final MutableLiveData<ExchangeYdDataBean> checkExchangeData = new MutableLiveData<>();

    public ExChangeYdViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ExchangeYdDataBean> getLoadExchangeCoin() {
        return successData;
    }

    public MutableLiveData<ExchangeYdDataBean> getCreateExchangeData() {
        return createExchangeData;
    }

    public MutableLiveData<ExchangeYdDataBean> getSubmitExchangeData() {
        return submitExchangeData;
    }

    public MutableLiveData<ExchangeYdDataBean> getCheckExchangeData() {
        return checkExchangeData;
    }

    //------------------------------------接口------------------------------

    public void loadExchangeCoin() {
        doSub(mExchangeYdModel.loadExchangeCoin(), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<ExchangeYdDataBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ExchangeYdDataBean> baseResponse) {
                        // postValue may be called off the main thread and is delivered there
                        // later; if two responses arrive before delivery, observers see only the
                        // last. The data is posted as returned, with no success check here.
                        successData.postValue(baseResponse.getData());
                    }
                });
    }

    //兑易币-提交收益订单
    public void submitIncomeOrder(Map<String, Object> request) {
        // The request map goes to the model unchanged; checkIncomeOrder and createIncomeOrder
        // follow the same pattern with their own LiveData.
        doSub(mExchangeYdModel.submitIncomeOrder(request), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<ExchangeYdDataBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ExchangeYdDataBean> baseResponse) {
                        submitExchangeData.postValue(baseResponse.getData());
                    }
                });
    }

    //兑易币-检测收益订单有效性
    public void checkIncomeOrder(Map<String, Object> request) {
        doSub(mExchangeYdModel.checkIncomeOrder(request), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<ExchangeYdDataBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ExchangeYdDataBean> baseResponse) {
                        checkExchangeData.postValue(baseResponse.getData());
                    }
                });
    }

    //兑易币-创建收益订单
    public void createIncomeOrder(Map<String, Object> request) {
        doSub(mExchangeYdModel.createIncomeOrder(request), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<ExchangeYdDataBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ExchangeYdDataBean> baseResponse) {
                        createExchangeData.postValue(baseResponse.getData());
                    }
                });
    }


}
