/*
 * Sets AppBaseActivity's package-private mUnused field from outside the activity, which works only
 * because this class shares the activity's package.
 */
package com.elravo.base.base;

import com.jess.arms.mvp.IPresenter;
import com.elravo.base.utils.IUnused;

/**
 * Dagger injector for AppBaseActivity's field, written by hand in the generated style (no Dagger
 * processor runs in this build).
 */
public final class AppBaseActivity_MembersInjector {
  private AppBaseActivity_MembersInjector() {
  }

  public static <P extends IPresenter> void injectMUnused(AppBaseActivity<P> instance, IUnused mUnused) {
    instance.mUnused = mUnused;
  }
}
