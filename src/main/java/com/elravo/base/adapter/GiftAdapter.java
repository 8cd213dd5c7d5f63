/*
 * Binds each GiftBean to a base_item_gift row for BaseQuickAdapter.
 */
package com.elravo.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.R;
import com.elravo.base.entity.GiftBean;

/** The gifts in a row: name and price; the selected gift is marked. */
public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.base_item_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        // A price of 10, for example, shows as "10金币".
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_price, item.getPrice() + "金币");
        // Setting this on every bind, true or false, keeps a recycled row from keeping another
        // gift's mark.
        helper.itemView.setSelected(item.isSelect());
    }
}
