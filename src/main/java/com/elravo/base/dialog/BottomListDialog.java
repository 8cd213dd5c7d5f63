package com.elravo.base.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/** A bottom sheet listing the given labels; a tap on a row hands its index to the listener. */
public class BottomListDialog extends BottomPopupView {
    private final List<String> labels;
    private final BaseQuickAdapter.OnItemClickListener listener;

    public BottomListDialog(Context context, List<String> labels, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_dialog_bottom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.base_item_bottom_list, labels) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        adapter.setOnItemClickListener(listener);
        list.setAdapter(adapter);
    }
}
