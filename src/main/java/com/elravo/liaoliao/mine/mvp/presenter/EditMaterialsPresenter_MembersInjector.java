/*
 * Sets the four framework fields of an EditMaterialsPresenter by assigning them directly, so those
 * fields must be visible from this package. DaggerEditMaterialsComponent calls all four right
 * after it constructs the presenter. Each setter overwrites without any null check.
 */
package com.elravo.liaoliao.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger injector for EditMaterialsPresenter's fields, written by hand in the generated style (no
 * Dagger processor runs in this build).
 */
public final class EditMaterialsPresenter_MembersInjector {
  /**
   * Holds only static setters and is never instantiated.
   */
  private EditMaterialsPresenter_MembersInjector() {
  }

  public static void injectMErrorHandler(EditMaterialsPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(EditMaterialsPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(EditMaterialsPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(EditMaterialsPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
