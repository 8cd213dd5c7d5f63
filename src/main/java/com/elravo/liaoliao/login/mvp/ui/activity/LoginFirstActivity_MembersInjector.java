/*
 * Fills the injectable fields of a LoginFirstActivity: injectMembers takes a LoginFirstPresenter
 * and an IUnused from the providers kept since construction and passes them to the base-class
 * injectors, presenter before IUnused.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elravo.base.base.AppBaseActivity_MembersInjector;
import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.login.mvp.presenter.LoginFirstPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFirstActivity_MembersInjector implements MembersInjector<LoginFirstActivity> {
  private final Provider<LoginFirstPresenter> mPresenterProvider;

  private final Provider<IUnused> mUnusedProvider;

  public LoginFirstActivity_MembersInjector(Provider<LoginFirstPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUnusedProvider = mUnusedProvider;
  }

  /**
   * Equivalent to calling the constructor; no value is requested from either provider until
   * injectMembers is called.
   */
  public static MembersInjector<LoginFirstActivity> create(
      Provider<LoginFirstPresenter> mPresenterProvider, Provider<IUnused> mUnusedProvider) {
    return new LoginFirstActivity_MembersInjector(mPresenterProvider, mUnusedProvider);
  }

  @Override
  public void injectMembers(LoginFirstActivity instance) {
    // Each injection calls get() again, so whether activities share a presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    AppBaseActivity_MembersInjector.injectMUnused(instance, mUnusedProvider.get());
  }
}
