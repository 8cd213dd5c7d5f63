/*
 * Shows the given strings as rows of a bottom popup. onCreate builds the list with an inline
 * BaseQuickAdapter over the caller's list, and taps go straight to the caller's listener. Nothing
 * here dismisses the popup, so closing it after a tap is up to that listener.
 */
package com.elravo.base.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/** A bottom sheet of text rows; a tap goes to the caller's listener with the row's position. */
public class BottomListDialog extends BottomPopupView {
    private final List<String> items;
    private final BaseQuickAdapter.OnItemClickListener listener;

    public BottomListDialog(Context context, List<String> items, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        // The list is held, not copied, so changes the caller makes before onCreate show in the
        // rows.
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_dialog_bottom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.base_item_bottom_list, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        adapter.setOnItemClickListener(listener);
        RecyclerView list = findViewById(R.id.rlv_recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }
}
