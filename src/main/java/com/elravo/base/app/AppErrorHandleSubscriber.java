/*
 * Adapts ErrorHandleSubscriber so that subclasses implement only doNext. onError is not
 * overridden, so errors go to the parent, which passes them to the given RxErrorHandler.
 */
package com.elravo.base.app;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/** An observer whose errors go to the app's error handler; subclasses take each item in doNext. */
public abstract class AppErrorHandleSubscriber<T> extends ErrorHandleSubscriber<T> {

    public AppErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
        doNext(t);
    }

    public abstract void doNext(T t);
}
