/*
 * Binds each ReViewProcessBean into item_review_processing and routes taps through ARouter.
 * Binding reads only the bean's fields and its nested state. A tap first checks the state's click
 * flag, and only then does the title decide the route.
 */
package com.example.review.ui.adapter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.review.R;
import com.example.review.entity.ReViewProcessBean;

import java.util.List;

/**
 * Rows of the review progress. A tappable row opens what fixes its step: the nick and avatar
 * steps open the problem screen with the items to change, the others their screens.
 */
public class ReViewProcessingAdapter extends BaseQuickAdapter<ReViewProcessBean, BaseViewHolder> {

    public ReViewProcessingAdapter(List<ReViewProcessBean> data) {
        super(R.layout.item_review_processing, data);
        // The listener is set once here, so rows need no wiring per bind; every tap goes through
        // open.
        setOnItemClickListener((adapter, view, position) -> open(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, ReViewProcessBean bean) {
        ReViewProcessBean.ReViewProcessState state = bean.getProcessState();
        // With show on, the status line shows clickText and the content line shows stateContent if
        // that is non-empty. With show off, the status line shows stateContent and the content
        // line is gone. setGone hides a view when its second argument is false.
        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_state, state.isShow() ? state.getClickText() : bean.getStateContent())
                .setTextColor(R.id.tv_state, mContext.getResources().getColor(state.getColor()))
                .setText(R.id.tv_content, bean.getStateContent())
                .setGone(R.id.tv_content, state.isShow() && !TextUtils.isEmpty(bean.getStateContent()))
                .setText(R.id.tv_error_tip, bean.getErrorTip())
                .setGone(R.id.tv_error_tip, !TextUtils.isEmpty(bean.getErrorTip()));
    }

    private void open(ReViewProcessBean bean) {
        if (!bean.getProcessState().isClick()) {
            return;
        }
        // Titles are matched as exact strings; a title that matches neither pair opens the album
        // screen.
        switch (bean.getTitle()) {
            case "昵称审核":
            case "头像审核":
                ARouter.getInstance().build("/review/review_problem")
                        .withStringArrayList("dataBeanList", bean.getMustModifyItems()).navigation();
                break;
            case "真人认证":
            case "面容审核":
                ARouter.getInstance().build("/authentication/AuthCenterActivity").navigation();
                break;
            default:
                ARouter.getInstance().build("/mine/album").navigation();
                break;
        }
    }
}
