/*
 * Static setters that put the framework's shared objects (error handler, app manager, image loader
 * and application) into a ChatPresenter after it has been constructed. A component calls the
 * setters it needs once the presenter exists.
 */
package com.elravo.liaoliao.im.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger injector for ChatPresenter's fields, written by hand in the generated style (no Dagger
 * processor runs in this build).
 */
public final class ChatPresenter_MembersInjector {
  /**
   * Never instantiated; only the static setters are used.
   */
  private ChatPresenter_MembersInjector() {
  }

  public static void injectMErrorHandler(ChatPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(ChatPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMImageLoader(ChatPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMApplication(ChatPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
