// Stand-in for the XPopup library: a popup whose content spans the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        placeContent(LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }
}
