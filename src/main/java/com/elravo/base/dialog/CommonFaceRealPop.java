/*
 * The builder-style setters only store the tip text, the button text and the listener; onCreate
 * applies them, so values set after it has run are not shown. Both buttons pass the popup itself
 * to the listener, which decides whether to dismiss it. setCuListener must be called before either
 * button is tapped.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.elravo.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/** Centre popup asking for the real-person check: a tip, a confirm button and a close button; each goes to the CuListener. */
public class CommonFaceRealPop extends CenterPopupView {
    private CuListener cuListener;
    private String tvTipStr;
    private String tvConfirmStr;

    public CommonFaceRealPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_pop_face_real;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_tip)).setText(tvTipStr);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(tvConfirmStr);
        tvConfirm.setOnClickListener(v -> cuListener.confirm(this));
        // Closing also goes through the listener's cancel; the popup does not dismiss itself.
        findViewById(R.id.iv_close).setOnClickListener(v -> cuListener.cancel(this));
    }

    public CommonFaceRealPop setTvTip(String tipStr) {
        tvTipStr = tipStr;
        return this;
    }

    public CommonFaceRealPop setTvConfirm(String confirmStr) {
        tvConfirmStr = confirmStr;
        return this;
    }

    public CommonFaceRealPop setCuListener(CuListener cuListener) {
        this.cuListener = cuListener;
        return this;
    }

    public interface CuListener {
        void confirm(CommonFaceRealPop pop);

        void cancel(CommonFaceRealPop pop);
    }
}
