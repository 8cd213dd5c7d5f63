package com.elravo.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** One loading dialog at a time, over the screen that asked for it. */
public class LoadingUtil {
    private static Dialog dialog;

    public static void showDialog(Activity activity) {
        disMiss();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void disMiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
