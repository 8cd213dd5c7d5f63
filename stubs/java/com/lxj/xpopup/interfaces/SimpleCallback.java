// Stand-in for the XPopup library: the popup callback the app overrides.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** Called once the popup's layout is inflated and its onCreate() has run. */
    public void onCreated(BasePopupView popupView) {
    }
}
