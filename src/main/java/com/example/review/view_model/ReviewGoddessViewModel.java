/*
 * Sends the apply request and decides from the reply's success flag whether to open the next
 * screen or report back to the page.
 */
package com.example.review.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.review.base.BaseViewModel;
import com.example.review.model.ReviewGoddessModel;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;

public class ReviewGoddessViewModel extends BaseViewModel {
    private final ReviewGoddessModel mReviewGoddessModel = new ReviewGoddessModel();
    private final MutableLiveData<SuccessResult> successData = new MutableLiveData<>();

    public ReviewGoddessViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<SuccessResult> getSuccessData() {
        return successData;
    }

    public void applyGoddess() {
        // Unlike every other call in these view models, this one passes true to doSub.
        doSub(mReviewGoddessModel.applyGoddess(), true).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> baseResponse) {
                        // When the reply reports success, the app goes straight to the application
                        // screen by route and observers receive nothing. Any other result is
                        // posted to successData so the page can react to it.
                        if (baseResponse.getData().isSucc()) {
                            ARouter.getInstance().build("/authentication/ApplyGodlessActivity")
                                    .navigation();
                        } else {
                            successData.postValue(baseResponse.getData());
                        }
                    }
                });
    }
}
