/*
 * onCreate wires three controls to one IndexChatListener: tv_auth to confirmAuth, tv_vip to
 * confirmVip and iv_close to cancel. Each call gets the popup so the listener can dismiss it. The
 * listener must be set before any tap, and setAuthStr must be called before onCreate to take
 * effect.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.elravo.base.R;
import com.lxj.xpopup.core.BottomPopupView;

/** Bottom popup for a non-VIP user out of rights: become VIP, or use a rights card (the auth button); each goes to the listener. */
public class IndexChatVipPop extends BottomPopupView {
    private IndexChatListener listener;
    private String authStr;

    public IndexChatVipPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.index_pop_chat_vip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvAuth = findViewById(R.id.tv_auth);
        // A null authStr keeps the label the layout gives.
        if (authStr != null) {
            tvAuth.setText(authStr);
        }
        tvAuth.setOnClickListener(v -> listener.confirmAuth(this));
        findViewById(R.id.tv_vip).setOnClickListener(v -> listener.confirmVip(this));
        findViewById(R.id.iv_close).setOnClickListener(v -> listener.cancel(this));
    }

    public IndexChatVipPop setAuthStr(String authStr) {
        this.authStr = authStr;
        return this;
    }

    public IndexChatVipPop setIndexChatListener(IndexChatListener listener) {
        this.listener = listener;
        return this;
    }

    public interface IndexChatListener {
        void confirmVip(IndexChatVipPop pop);

        void confirmAuth(IndexChatVipPop pop);

        void cancel(IndexChatVipPop pop);
    }
}
