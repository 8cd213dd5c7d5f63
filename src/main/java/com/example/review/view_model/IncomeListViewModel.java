/*
 * Loads income records page by page and publishes them on two LiveData streams, each paired with
 * the server's has-more flag. One stream replaces the list on refresh and the other appends on
 * load more. The page counter is the only state shared between calls.
 */
package com.example.review.view_model;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.example.review.base.BaseViewModel;
import com.example.review.entity.IncomeListDataBean;
import com.example.review.model.IncomeListModel;

import java.util.ArrayList;
import java.util.List;

/** The income records: the first page (refresh) and each next one (load more), with whether more follow. */
public class IncomeListViewModel extends BaseViewModel {
    private static final int PAGE_SIZE = 10;
    private final IncomeListModel mIncomeListModel = new IncomeListModel();
    private final MutableLiveData<Pair<List<IncomeListDataBean.RecordBean>, Boolean>> mDataList = new MutableLiveData<>();
    private final MutableLiveData<Pair<List<IncomeListDataBean.RecordBean>, Boolean>> mMoreDataList = new MutableLiveData<>();
    /**
     * Last page loaded successfully; it starts at 1, so a load more before any refresh asks for
     * page 2.
     */
    private int page = 1;

    public IncomeListViewModel(Application application) {
        super(application);
    }

    public LiveData<Pair<List<IncomeListDataBean.RecordBean>, Boolean>> getmDataList() {
        return mDataList;
    }

    public LiveData<Pair<List<IncomeListDataBean.RecordBean>, Boolean>> getmMoreDataList() {
        return mMoreDataList;
    }

    public void incomeList(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, page is 2, so load more asks for 3 and refresh
        // asks for 1.
        int next = isRefresh ? 1 : page + 1;
        doSub(mIncomeListModel.incomeList(next, PAGE_SIZE), false).subscribe(
                new AppErrorHandleSubscriber<BaseResponse<IncomeListDataBean>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<IncomeListDataBean> baseResponse) {
                        IncomeListDataBean data = baseResponse.getData();
                        // A missing data object or record list becomes an empty list, and a
                        // missing data object also reports no more pages.
                        List<IncomeListDataBean.RecordBean> records = data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords();
                        // page moves only on success, so a failed load more asks for the same page
                        // again next time.
                        page = next;
                        Pair<List<IncomeListDataBean.RecordBean>, Boolean> result = new Pair<>(records, data != null && data.isHasMore());
                        (isRefresh ? mDataList : mMoreDataList).setValue(result);
                    }
                });
    }
}
