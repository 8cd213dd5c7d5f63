/*
 * Builds LoginCodeActivity's object graph. The Builder collects the activity, as the view, and the
 * app component, and build checks that both were given. The constructor only prepares a presenter
 * provider, which on its first get() creates one LoginCodePresenter over a new LoginCodeModel, the
 * view and the app's error handler, and returns that same presenter afterwards. inject hands this
 * provider and an IUnused factory to the activity's members injector.
 */
package com.elravo.liaoliao.login.di.component;

import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.login.mvp.contract.LoginCodeContract;
import com.elravo.liaoliao.login.mvp.model.LoginCodeModel;
import com.elravo.liaoliao.login.mvp.presenter.LoginCodePresenter;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginCodeActivity;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginCodeActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for LoginCodeActivity, written by hand in the generated style (no Dagger
 * processor runs in this build). The presenter is scoped to the component.
 */
public final class DaggerLoginCodeComponent implements LoginCodeComponent {
  private Provider<LoginCodePresenter> presenterProvider;

  /**
   * Nothing is created yet; the lambda runs only on the provider's first get().
   */
  private DaggerLoginCodeComponent(AppComponent appComponentParam, LoginCodeContract.View viewParam) {
    this.presenterProvider = DoubleCheck.provider(() -> new LoginCodePresenter(
        new LoginCodeModel(appComponentParam.repositoryManager()), viewParam, appComponentParam.rxErrorHandler()));
  }

  public static LoginCodeComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoginCodeActivity activity) {
    // Every get() on the presenter provider yields the one presenter, while each get() on
    // IUnused::new yields a new instance.
    LoginCodeActivity_MembersInjector.create(presenterProvider, IUnused::new).injectMembers(activity);
  }

  private static final class Builder implements LoginCodeComponent.Builder {
    private LoginCodeContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(LoginCodeContract.View view) {
      // Null is rejected with an exception here, not later at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginCodeComponent build() {
      // Throws if view() or appComponent() was never called; the two calls may come in either
      // order.
      Preconditions.checkBuilderRequirement(view, LoginCodeContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginCodeComponent(appComponent, view);
    }
  }
}
