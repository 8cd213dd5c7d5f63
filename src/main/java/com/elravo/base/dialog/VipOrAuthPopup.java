/*
 * Shows a centred XPopup with a message, two confirm buttons and a close icon, built from values
 * the chained setters stored beforehand. onCreate reads those fields once, when the content from
 * base_pop_vip_or_auth is inflated, so a setter called after that changes nothing on screen. Every
 * click hands the popup itself to the listener, which then decides whether to dismiss it.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.elravo.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/** Centre popup offering the real-person check or VIP; the confirm colours style both buttons; each button goes to the listener. */
public class VipOrAuthPopup extends CenterPopupView {
    /**
     * Each click calls this directly, so it must be set before the popup is shown and a button is
     * tapped.
     */
    private VipOrAuthListener listener;
    private String content;
    private String authText;
    private String vipText;
    private int confirmTextColor;
    private int confirmBackground;

    public VipOrAuthPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_pop_vip_or_auth;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView tvAuth = findViewById(R.id.tv_confirm_auth);
        TextView tvVip = findViewById(R.id.tv_confirm_vip);
        tvAuth.setText(authText);
        tvVip.setText(vipText);
        // Both buttons get the same styling; a zero field means its setter was never called, so
        // the layout's own colour or background is kept.
        for (TextView button : new TextView[]{tvAuth, tvVip}) {
            if (confirmTextColor != 0) {
                // confirmTextColor holds a resource id, so it is resolved here to the colour value
                // that setTextColor needs.
                button.setTextColor(getResources().getColor(confirmTextColor));
            }
            if (confirmBackground != 0) {
                button.setBackgroundResource(confirmBackground);
            }
        }
        tvAuth.setOnClickListener(v -> listener.confirmAuth(this));
        tvVip.setOnClickListener(v -> listener.confirmVip(this));
        // The close icon does not dismiss on its own; it only reports cancel, and the listener
        // closes the popup.
        findViewById(R.id.iv_close).setOnClickListener(v -> listener.cancel(this));
    }

    public VipOrAuthPopup setContent(String content) {
        this.content = content;
        return this;
    }

    public VipOrAuthPopup setConfirmAuthText(String authText) {
        this.authText = authText;
        return this;
    }

    public VipOrAuthPopup setConfirmVipText(String vipText) {
        this.vipText = vipText;
        return this;
    }

    /** A colour resource id. */
    public VipOrAuthPopup setConfirmTextColor(int colorRes) {
        confirmTextColor = colorRes;
        return this;
    }

    /** A drawable resource id. */
    public VipOrAuthPopup setConfirmBackgroundColor(int drawableRes) {
        confirmBackground = drawableRes;
        return this;
    }

    public VipOrAuthPopup setVipOrAuthListener(VipOrAuthListener listener) {
        this.listener = listener;
        return this;
    }

    public interface VipOrAuthListener {
        void confirmVip(VipOrAuthPopup popup);

        void confirmAuth(VipOrAuthPopup popup);

        void cancel(VipOrAuthPopup popup);
    }
}
