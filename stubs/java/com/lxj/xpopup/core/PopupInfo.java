// Stand-in for the XPopup library: the options a Builder gives one popup.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    /** The context whose Activity the popup shows over; null means the popup's own context. */
    public Context context;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean destroyOnDismiss;
    public SimpleCallback callback;
}
