/*
 * Marker interfaces that place the message list screen in the IView/IModel framework.
 */
package com.elravo.liaoliao.im.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/** The message list screen: its presenter asks nothing of the view or the model yet. */
public interface ImMsgContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
