/*
 * Fills a ChatActivity's injected fields by delegating each one to the injector of the class that
 * declares it: the presenter to BaseActivity's injector, and the IUnused field to
 * AppBaseActivity's.
 */
package com.elravo.liaoliao.im.mvp.ui.activity;

import com.elravo.base.base.AppBaseActivity_MembersInjector;
import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.im.mvp.presenter.ChatPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for ChatActivity, written by hand in the generated style. */
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * Whether repeated get() calls return one presenter depends on the provider that was passed in.
   */
  private final Provider<ChatPresenter> mPresenterProvider;

  private final Provider<IUnused> mUnusedProvider;

  public ChatActivity_MembersInjector(Provider<ChatPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUnusedProvider = mUnusedProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ChatActivity> create(Provider<ChatPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider) {
    return new ChatActivity_MembersInjector(mPresenterProvider, mUnusedProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Each injectMembers call calls get() once on each provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    AppBaseActivity_MembersInjector.injectMUnused(instance, mUnusedProvider.get());
  }
}
