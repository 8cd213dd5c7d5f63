/*
 * Builds the frozen-account popup on the shared two-button layout and shows it at once, so the
 * returned popup is already on screen. Confirm leads to callback.ok and the help button to
 * callback.other.
 */
package com.elravo.base.utils;

import android.content.Context;

import com.elravo.base.R;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.interfaces.PopCallback;
import com.lxj.xpopup.XPopup;

/** The popup that tells an account is frozen: its button closes it, "联系客服" asks for help. */
public final class DongjiePopUtil {
    private DongjiePopUtil() {
    }

    public static CustomPopup showOpenPop(Context context, String title, String content, String button, PopCallback callback) {
        // The cast relies on asCustom returning the CustomPopup that was passed in.
        CustomPopup popup = (CustomPopup) new XPopup.Builder(context).asCustom(new CustomPopup(context));
        popup.setLayOutId(R.layout.base_popup_two_button).setTitleText(title).setContent(content)
                .setConfirmText(button).setCancelText("联系客服")
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup p) {
                        // Each button closes the popup before calling back, so a callback never
                        // has to close it.
                        p.dismiss();
                        callback.ok();
                    }

                    @Override
                    public void cancel(CustomPopup p) {
                        p.dismiss();
                        callback.other();
                    }
                }).show();
        return popup;
    }
}
