/*
 * Requests one page of the user's income records through ReviewService, using the service lookup
 * shared by ReviewProblemModel.
 */
package com.example.review.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.utils.RequestBodyUtil;
import com.example.review.api.ReviewService;
import com.example.review.entity.IncomeListDataBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/** The user's income records, a page at a time. */
public class IncomeListModel {

    public Observable<BaseResponse<IncomeListDataBean>> incomeList(int page, int size) {
        // IncomeListViewModel passes 1-based page numbers, 1 on refresh, and a fixed size of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        return ReviewProblemModel.service(ReviewService.class).incomeList(RequestBodyUtil.getRequestBody(map));
    }
}
