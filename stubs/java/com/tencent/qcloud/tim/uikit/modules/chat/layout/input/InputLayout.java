// Stand-in for the Tencent IM chat UI kit's InputLayout: the chat's input bar (an empty bar here).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {
    public InputLayout(Context context) {
        super(context);
    }
}
