/*
 * Fetches wallet data through the model and posts it to a LiveData that the screen observes via
 * getMyWattleData.
 */
package com.example.review.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.review.base.BaseViewModel;
import com.example.review.entity.MyWattleDataBean;
import com.example.review.model.MyWalletModel;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;

public class MyWalletViewModel extends BaseViewModel {
    private final MyWalletModel mMyWalletModel = new MyWalletModel();
    private final MutableLiveData<MyWattleDataBean> successData = new MutableLiveData<>();

    public MyWalletViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<MyWattleDataBean> getMyWattleData() {
        return successData;
    }

    public void myWallet() {
        doSub(mMyWalletModel.myWallet(), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<MyWattleDataBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<MyWattleDataBean> baseResponse) {
                        // Only doNext posts, so an error is handed to the shared error handler and
                        // leaves the previously posted value in place.
                        successData.postValue(baseResponse.getData());
                    }
                });
    }

}
