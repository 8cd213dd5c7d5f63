/*
 * Fetches the wallet from ReviewService with an empty-parameter request body; the answer's data is
 * a MyWattleDataBean.
 */
package com.example.review.model;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.utils.RequestBodyUtil;
import com.example.review.api.ReviewService;
import com.example.review.entity.MyWattleDataBean;


import io.reactivex.Observable;

/** The user's wallet. */
public class MyWalletModel {

    public Observable<BaseResponse<MyWattleDataBean>> myWallet() {
        return ReviewProblemModel.service(ReviewService.class).myWallet(RequestBodyUtil.getRequestBody());
    }
}
