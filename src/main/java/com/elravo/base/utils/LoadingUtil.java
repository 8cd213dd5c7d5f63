/*
 * One static dialog serves all screens.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** A plain loading dialog: one at a time, shown over an activity until disMiss. */
public class LoadingUtil {
    private static Dialog dialog;

    public static void showDialog(Activity activity) {
        // Closing first keeps at most one dialog open; without it, the earlier one would stay on
        // screen with no reference left.
        disMiss();
        dialog = new Dialog(activity);
        // Not cancelable, so back presses and outside taps do nothing; only disMiss closes it.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    public static void disMiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
