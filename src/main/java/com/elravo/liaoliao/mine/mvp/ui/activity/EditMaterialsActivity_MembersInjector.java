/*
 * Fills an EditMaterialsActivity's injected fields from two providers, handing each assignment to
 * the base classes' own injectors. With DaggerEditMaterialsComponent's providers, injecting again
 * gives back the same memoized presenter but a new IUnused.
 */
package com.elravo.liaoliao.mine.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.elravo.base.base.AppBaseActivity_MembersInjector;
import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.mine.mvp.presenter.EditMaterialsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for EditMaterialsActivity. It holds the providers and asks them again on every
 * injectMembers call.
 */
public final class EditMaterialsActivity_MembersInjector implements MembersInjector<EditMaterialsActivity> {
  private final Provider<EditMaterialsPresenter> mPresenterProvider;

  private final Provider<IUnused> mUnusedProvider;

  public EditMaterialsActivity_MembersInjector(Provider<EditMaterialsPresenter> mPresenterProvider,
      Provider<IUnused> mUnusedProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUnusedProvider = mUnusedProvider;
  }

  /**
   * A static factory in Dagger's generated shape; the constructor is public as well and does the
   * same.
   */
  public static MembersInjector<EditMaterialsActivity> create(
      Provider<EditMaterialsPresenter> mPresenterProvider, Provider<IUnused> mUnusedProvider) {
    return new EditMaterialsActivity_MembersInjector(mPresenterProvider, mUnusedProvider);
  }

  @Override
  public void injectMembers(EditMaterialsActivity instance) {
    // The presenter field comes from BaseActivity and IUnused from AppBaseActivity. Both are
    // filled on each call, presenter first.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    AppBaseActivity_MembersInjector.injectMUnused(instance, mUnusedProvider.get());
  }
}
