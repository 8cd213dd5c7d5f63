/*
 * Backs a page that uploads an image, submits changed profile data for review and loads the data
 * submitted before. Each call reports through its own LiveData, through pageChange toasts, or
 * both. The upload and the edit judge success by the flag inside the returned data, while the
 * history load checks the response envelope instead.
 */
package com.example.review.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.review.base.BaseViewModel;
import com.example.review.entity.ReViewOldDataBean;
import com.example.review.model.ReviewProblemModel;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UIState;

import java.util.HashMap;
import java.util.Map;

public class ReviewProblemViewModel extends BaseViewModel {
    private final ReviewProblemModel mReviewProblemModel = new ReviewProblemModel();
    private final MutableLiveData<MediaAddBean> mutableData = new MutableLiveData<>();
    private final MutableLiveData<SuccessResult> successData = new MutableLiveData<>();
    private final MutableLiveData<ReViewOldDataBean> oldData = new MutableLiveData<>();

    public ReviewProblemViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<MediaAddBean> getMutableData() {
        return mutableData;
    }

    public MutableLiveData<SuccessResult> getSuccessData() {
        return successData;
    }

    public MutableLiveData<ReViewOldDataBean> getOldData() {
        return oldData;
    }

    public void addMedia(String url) {
        // Fixed fields describe the upload as a general image used as an icon, with a coin count
        // of 0; only the url varies between calls.
        Map<String, Object> request = new HashMap<>();
        request.put("url", url);
        request.put("cate", "Img");//媒体类型
        request.put("env", "Icon");//使用环境
        request.put("cdt", "General");
        request.put("coinNum", 0);
        doSub(mReviewProblemModel.addMedia(request), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<MediaAddBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<MediaAddBean> baseResponse) {
                        MediaAddBean res = baseResponse.getData();
                        // The result's own succ flag decides: true notifies observers, while false
                        // shows a toast and posts nothing.
                        if (res.isSucc()) {
                            //通知页面
                            mutableData.postValue(res);
                        } else {
                            pageChange(UIState.TOAST, "头像上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the shared handler runs first. Then null is posted so
                        // observers can tell the upload ended without a result, and the same toast
                        // as a refused upload is shown.
                        super.onError(e);
                        mutableData.postValue(null);
                        pageChange(UIState.TOAST, "头像上传失败");
                    }
                });
    }

    //提交修改审核
    public void editAuditData(Map<String, Object> params) {
        doSub(mReviewProblemModel.sendAuditData(params), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> baseResponse) {
                        SuccessResult res = baseResponse.getData();
                        // Success posts the result and shows a confirmation toast; otherwise the
                        // toast shows the message carried inside the result.
                        if (res.isSucc()) {
                            //通知页面
                            successData.postValue(res);
                            pageChange(UIState.TOAST, "提交成功");
                        } else {
                            pageChange(UIState.TOAST, baseResponse.getData().getMsg());
                        }
                    }
                });
    }

    //历史审核资料
    public void auditOldData() {
        // Sent with an empty parameter map.
        doSub(mReviewProblemModel.auditOldData(new HashMap<>()), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<ReViewOldDataBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ReViewOldDataBean> baseResponse) {
                        // This call checks the envelope's isSuccess and shows the envelope's
                        // message, unlike the two calls above, which check the data's own flag.
                        if (baseResponse.isSuccess()) {
                            oldData.postValue(baseResponse.getData());
                        } else {
                            pageChange(UIState.TOAST, baseResponse.getMsg());
                        }
                    }
                });
    }
}
