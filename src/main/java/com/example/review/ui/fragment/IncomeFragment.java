/*
 * Shows a paged list of income records. Creation and refresh call incomeList(true), paging calls
 * incomeList(false), and the view model answers on two LiveData streams whose pair values go to
 * the base class's refreshSuccess and loadMoreSuccess. The adapter binds each record into a row,
 * and a row click opens the linked user's profile through a routed service. An empty-list
 * placeholder is built the first time it is needed.
 */
package com.example.review.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.review.R;
import com.example.review.base.AppBaseBindingListFragment;
import com.example.review.entity.IncomeListDataBean;
import com.example.review.view_model.IncomeListViewModel;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.utils.DoubleUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.TagUtil;

//收益
public class IncomeFragment extends AppBaseBindingListFragment<IncomeListViewModel, ViewDataBinding, IncomeListDataBean.RecordBean> {

    public static IncomeFragment newInstance() {
        return new IncomeFragment();
    }

    @Override
    protected boolean isDarkStatus() {
        return false;
    }

    @Override
    protected void registerListener() {
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Loads the first page as soon as the fragment is created, through the same call that
        // refresh() uses.
        mViewModel.incomeList(true);
    }

    @Override
    protected void registerData() {
        // The fragment is the lifecycle owner, so these observers stop receiving values once it is
        // destroyed. The first and second values of each pair go unchanged to the base class
        // handlers.
        mViewModel.getmDataList().observe(this, listBooleanPair -> refreshSuccess(listBooleanPair.first, listBooleanPair.second));
        mViewModel.getmMoreDataList().observe(this, listBooleanPair -> loadMoreSuccess(listBooleanPair.first, listBooleanPair.second));
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        return new BaseQuickAdapter<IncomeListDataBean.RecordBean, BaseViewHolder>(R.layout.item_income_detail) {
            @Override
            protected void convert(BaseViewHolder helper, IncomeListDataBean.RecordBean bean) {
                ImageView avatar = helper.getView(R.id.iv_avatar);
                LinearLayout tagLayout = helper.getView(R.id.view_tag);
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
                // Rows with an empty avatar skip the image request and clear the recycled one.
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    imageLoader.loadImage(mContext, ImageConfigImpl.builder().url(bean.getAvatar()).imageView(avatar).build());
                } else {
                    Glide.with(mContext).clear(avatar);
                }
                // Clears tags left by the record this row showed before; without it, tags would
                // pile up on recycled rows.
                tagLayout.removeAllViews();
                // No tag is added when sex is empty. Otherwise SexUtil.isMale picks the blue male
                // icon, or the pink icon used for every other value, and the age is turned into
                // text by concatenation.
                if (!TextUtils.isEmpty(bean.getSex())) {
                    if (SexUtil.isMale(bean.getSex())) {
                        tagLayout.addView(TagUtil.getChildImgTag(getActivity(), "" + bean.getAge(), R.mipmap.broadcast_icon_man_list, R.color.color_4E95E8, R.drawable.base_shape_f7f7f7_8));
                    } else {
                        tagLayout.addView(TagUtil.getChildImgTag(getActivity(), "" + bean.getAge(), R.mipmap.broadcast_icon_woman_list, R.color.color_E84E88, R.drawable.base_shape_f7f7f7_8));
                    }
                }
                // The sign and colour follow the amount: 250 gets a leading plus and the orange
                // colour on both tv_num and tv1, while 0 or a negative value gets no prefix and
                // the dark grey colour. tv_state gets an empty string when isState is false, so a
                // recycled row does not keep the unsettled label.
                helper.setText(R.id.tv_name, bean.getNick())
                        .setText(R.id.tv_sub, bean.getCreateTime())
                        .setText(R.id.tv_state, bean.isState() ? "未结算" : "")
                        .setText(R.id.tv_title, bean.getOperCateDesc())
                        .setText(R.id.tv_num, (bean.getIncomeFen() > 0 ? "+" : "") + DoubleUtil.getPrice(bean.getIncomeFen(), 100))
                        .setTextColor(R.id.tv_num, bean.getIncomeFen() > 0 ? getResources().getColor(R.color.color_FA8C53) : getResources().getColor(R.color.color_333333))
                        .setTextColor(R.id.tv1, bean.getIncomeFen() > 0 ? getResources().getColor(R.color.color_FA8C53) : getResources().getColor(R.color.color_333333));
            }
        };
    }

    @Override
    public void refresh() {
        mViewModel.incomeList(true);
    }

    @Override
    public void loadMore() {
        // false asks the view model for the next page rather than replacing the list.
        mViewModel.incomeList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        IncomeListDataBean.RecordBean recordBean = (IncomeListDataBean.RecordBean) adapter.getItem(position);
        // Only records with a nickname open a profile; the user id, sex and avatar are passed to
        // the jump service.
        if (!TextUtils.isEmpty(recordBean.getNick())) {
            // The service is looked up by its route path on each click.
            JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
            jumpService.enterPersonIndex(mContext, recordBean.getUserId(), recordBean.getSex(), recordBean.getAvatar());
        }
    }

    @Override
    public void showEmptyView() {
        // The placeholder is inflated only when the adapter has none, so later calls keep the view
        // already set.
        if (getAdapter().getEmptyView() == null) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.base_activity_empty, null, false);
            ImageView iv = emptyView.findViewById(R.id.iv);
            TextView tv = emptyView.findViewById(R.id.tv);
            tv.setText("你还没有收益哦～");
            iv.setImageResource(R.mipmap.wallet_icon_income_empty);
            getAdapter().setEmptyView(emptyView);
        }
    }
}
