/*
 * Centered popup that shows a tip text and a confirm label, both stored by chained setters, and
 * reports taps back through a CuListener. Both iv_close and tvClose lead to cancel, and tv_confirm
 * leads to confirm; each tap is passed on only when ButtonDelayUtil.isFastClick() returns true.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.elravo.base.R;
import com.elravo.base.utils.ButtonDelayUtil;

public class CommonLocationPop extends CenterPopupView {
    /**
     * All three click handlers call this without a null check, so setCuListener must run before
     * the user can tap anything.
     */
    CuListener cuListener;
    private String tvTipStr;
    private String tvConfirmStr;
    private TextView tvTip;
    private TextView tvConfirm;
    private TextView tvClose;
    private Context mContext;

    public CommonLocationPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_pop_location;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick())
                    cuListener.cancel(CommonLocationPop.this);
            }
        });

        findViewById(R.id.tvClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDelayUtil.isFastClick())
                cuListener.cancel(CommonLocationPop.this);
            }
        });

        tvTip = findViewById(R.id.tv_tip);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvClose = findViewById(R.id.tvClose);

        // The stored strings are copied into the views only here, once, so setTvTip and
        // setTvConfirm must be called before the popup is created; later calls change only the
        // fields. Missing views are skipped, but the tvClose handler above is set unconditionally.
        if (tvTip != null) {
            tvTip.setText(tvTipStr);
        }
        if (tvConfirm != null) {
            tvConfirm.setText(tvConfirmStr);
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonDelayUtil.isFastClick())
                    cuListener.confirm(CommonLocationPop.this);
                }
            });
        }
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public CommonLocationPop setTvTip(String tipStr) {
        tvTipStr = tipStr;
        return this;
    }

    public CommonLocationPop setTvConfirm(String confirmStr) {
        tvConfirmStr = confirmStr;
        return this;
    }

    public CommonLocationPop setCuListener(CuListener cuListener) {
        this.cuListener = cuListener;
        return this;
    }

    public interface CuListener {
        void confirm(CommonLocationPop pop);

        void cancel(CommonLocationPop popt);
    }
}
