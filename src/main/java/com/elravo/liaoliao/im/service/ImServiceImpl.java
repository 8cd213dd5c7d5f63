/*
 * Exposes IM start-up through the router. init stores the context, and initIm starts TUIKit with
 * it, so init must run before initIm or TUIKit receives a null context.
 */
package com.elravo.liaoliao.im.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.router.provider.ImService;
import com.tencent.qcloud.tim.uikit.TUIKit;

/** The chat service at "/im/imService": starts the IM kit. */
@Route(path = "/im/imService")
public class ImServiceImpl implements ImService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void initIm() {
        TUIKit.init(context, 0);
    }
}
