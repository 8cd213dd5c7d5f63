/*
 * Static helper that writes the error handler into an existing presenter's package-visible field;
 * the private constructor prevents instances.
 */
package com.elravo.liaoliao.login.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger injector for LoginFirstPresenter's field, written by hand in the generated style (no
 * Dagger processor runs in this build).
 */
public final class LoginFirstPresenter_MembersInjector {
  private LoginFirstPresenter_MembersInjector() {
  }

  public static void injectMErrorHandler(LoginFirstPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
