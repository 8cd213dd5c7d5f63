/*
 * Shows selectable option chips, styled by each HopesBean's select flag, and collects the selected
 * ones for the caller.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.entity.HopesBean;
import com.elravo.liaoliao.broadcast.R;

import java.util.ArrayList;
import java.util.List;

public class ExpectedPeopleAdapter extends BaseQuickAdapter<HopesBean, BaseViewHolder> {
    public ExpectedPeopleAdapter() {
        super(R.layout.broadcast_item_expected_people);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HopesBean item) {
        helper.setText(R.id.tv_name, item.getDesc());
        // Selected chips show white text on one background; unselected chips show dark text on a
        // light grey one.
        helper.setTextColor(R.id.tv_name, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_333333));
        helper.setBackgroundRes(R.id.tv_name, item.isSelect() ? R.drawable.broadcast_shape_9580ff : R.drawable.broadcast_shape_color_f7f7f7);
    }

    /**
     * Returns a new list of the selected items in adapter order, or an empty list when none are
     * selected; the items themselves are the adapter's own objects.
     */
    public List<HopesBean> getHopes() {
        List<HopesBean> hopesBeans = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                hopesBeans.add(getData().get(i));
            }
        }
        return hopesBeans;
    }
}
