/*
 * Looks up the pay fragment by its router path and shows it as a dialog.
 */
package com.elravo.base.utils;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the pay dialog (/index/PayFragment) over the screen, for the scene the app's other callers use (6). */
public class PayDialogUtil {
    public static void showPopup(Context context) {
        DialogFragment pay = (DialogFragment) ARouter.getInstance().build("/index/PayFragment").withInt("index", 6).navigation();
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        pay.show(((FragmentActivity) context).getSupportFragmentManager(), "pay");
    }
}
