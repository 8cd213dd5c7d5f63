/*
 * A static entry point for shared popups built with XPopup.
 */
package com.elravo.base.utils;

import android.app.Activity;

import com.elravo.base.widget.pop.OnSinglePhotoCheckListener;
import com.elravo.base.widget.pop.PhotoCheckPop;
import com.lxj.xpopup.XPopup;

/** Opens the shared popups. */
public class PopUtils {

    /** The album-or-camera sheet; the picked image goes to the listener. */
    public static void showPhotoChoosePicker(Activity activity, OnSinglePhotoCheckListener listener) {
        // The popup is built and shown at once over the given activity; nothing is returned, so it
        // can't be closed from here.
        new XPopup.Builder(activity).asCustom(new PhotoCheckPop(activity, listener)).show();
    }
}
