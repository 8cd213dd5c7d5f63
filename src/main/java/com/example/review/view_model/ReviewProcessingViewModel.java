/*
 * Builds the list of review steps for a progress page. Six entries with fixed titles are created
 * once in the constructor. Each getProcessData reply fills them in and posts the same list again.
 * setListData matches each entry by title to one section of the reply and turns that section's
 * status into a process state that holds the button text, clickability, visibility and colour.
 */
package com.example.review.view_model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.example.review.R;
import com.example.review.base.BaseViewModel;
import com.example.review.entity.ReViewProcessBean;
import com.example.review.model.ReviewProcessingModel;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ReViewProcessingResult;

import java.util.ArrayList;
import java.util.List;

public class ReviewProcessingViewModel extends BaseViewModel {
    private final ReviewProcessingModel mReviewProcessingModel = new ReviewProcessingModel();
    private final MutableLiveData<List<ReViewProcessBean>> reViewProcessList = new MutableLiveData<>();
    /**
     * Created once by initList and reused: every update changes these beans in place and reposts
     * this same list object.
     */
    private List<ReViewProcessBean> processBeanList;

    public ReviewProcessingViewModel(Application application) {
        super(application);
        initList();
    }

    /**
     * 初始化本地数据
     */
    private void initList() {
        processBeanList = new ArrayList<>();
        // The titles both label the rows and select the reply section in setListData, so a change
        // here must match the case labels there. This array also fixes the row order.
        String[] titleList = {"昵称审核", "头像审核", "真人认证", "相册审核", "面容审核", "整体形象审核"};
        for (String title : titleList) {
            ReViewProcessBean bean = new ReViewProcessBean();
            bean.setTitle(title);
            processBeanList.add(bean);
        }
    }

    public MutableLiveData<List<ReViewProcessBean>> getReViewProcessList() {
        return reViewProcessList;
    }

    //-------------------------------------接口---------------------------------

    public void getProcessData() {
        // Passes null as the request to the model.
        doSub(mReviewProcessingModel.getProcessData(null)).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<ReViewProcessingResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ReViewProcessingResult> baseResponse) {
                        setListData(baseResponse.getData());
                    }
                });
    }

    private void setListData(ReViewProcessingResult data) {
        for (ReViewProcessBean bean : this.processBeanList) {
            ReViewProcessBean.ReViewProcessState processState = new ReViewProcessBean.ReViewProcessState();
            ReViewProcessingResult.DataBean dataBean;
            // Each of the six titles that initList sets has its own case here.
            switch (bean.getTitle()) {
                case "整体形象审核":
                    dataBean = data.getPortrait();
                    break;
                case "头像审核":
                    dataBean = data.getAvatar();
                    break;
                case "昵称审核":
                    dataBean = data.getNick();
                    break;
                case "相册审核":
                    dataBean = data.getAlbum();
                    break;
                case "真人认证":
                    dataBean = data.getRealMan();
                    break;
                case "面容审核":
                    dataBean = data.getFaceImg();
                    break;
                default:
                    dataBean = null;
                    break;
            }
            bean.setContentListBean(dataBean.getResults());
            bean.setErrorTip(dataBean.getTip());
            // For example, NoData on the album entry gives a clickable button reading "去上传".
            // NoData on the nickname entry hides the button, leaves it unclickable and greys it.
            switch (dataBean.getStatus()) {
                case "Rejected":
                    processState.setClickText("去修改");
                    processState.setClick(true);
                    processState.setShow(true);
                    processState.setColor(R.color.colorPrimary);
                    break;
                case "NoData":
                    switch (bean.getTitle()) {
                        case "相册审核":
                            processState.setClickText("去上传");
                            processState.setClick(true);
                            processState.setShow(true);
                            processState.setColor(R.color.colorPrimary);
                            break;
                        case "面容审核":
                        case "真人认证":
                            processState.setClickText("去认证");
                            processState.setClick(true);
                            processState.setShow(true);
                            processState.setColor(R.color.colorPrimary);
                            break;
                        default:
                            processState.setClick(false);
                            processState.setShow(false);
                            processState.setColor(R.color.color_999);
                            break;
                    }
                    break;
                // Review shows a label in orange. setClick is never called here, so clickability
                // keeps the fresh state object's default.
                case "Review":
                    processState.setClickText("审核中");
                    processState.setShow(true);
                    processState.setColor(R.color.color_FDA027);
                    bean.setStateContent("24小时内完成审核，请留意查看。");
                    break;
                case "Approved":
                    processState.setShow(false);
                    processState.setColor(R.color.color_999);
                    // stateContent is written only for Review and Approved, so under any other
                    // status a bean keeps whatever text an earlier update gave it.
                    bean.setStateContent("审核已通过");
                    break;
                default:
                    break;
            }
            // The raw status string is stored whatever its value, including values that match no
            // case above.
            processState.setStateText(dataBean.getStatus());
            bean.setProcessState(processState);
            // mustModifyItems comes from the top level of the reply, so every entry receives the
            // same value.
            bean.setMustModifyItems(data.getMustModifyItems());
        }
        // The same list instance is posted on each update, so observers receive one reference
        // whose contents have changed.
        reViewProcessList.postValue(this.processBeanList);
    }

}
