/*
 * Builds LoginActivity's object graph in the same shape as the login code screen. The Builder
 * takes the view and the app component, and build refuses to proceed unless both were set. The
 * presenter provider is wrapped in DoubleCheck, so a LoginPresenter with its LoginModel is created
 * once, lazily, and shared by every get(). inject passes that provider and an IUnused factory to
 * LoginActivity's members injector.
 */
package com.elravo.liaoliao.login.di.component;

import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.login.mvp.contract.LoginContract;
import com.elravo.liaoliao.login.mvp.model.LoginModel;
import com.elravo.liaoliao.login.mvp.presenter.LoginPresenter;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginActivity;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for LoginActivity, written by hand in the generated style (no Dagger
 * processor runs in this build). The presenter is scoped to the component.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginPresenter> presenterProvider;

  private DaggerLoginComponent(AppComponent appComponentParam, LoginContract.View viewParam) {
    // The model gets the app's repository manager and the presenter gets the app's error handler,
    // both read when the lambda first runs.
    this.presenterProvider = DoubleCheck.provider(() -> new LoginPresenter(
        new LoginModel(appComponentParam.repositoryManager()), viewParam, appComponentParam.rxErrorHandler()));
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoginActivity activity) {
    // A new members injector is created on each inject call, but it draws the same presenter from
    // the provider.
    LoginActivity_MembersInjector.create(presenterProvider, IUnused::new).injectMembers(activity);
  }

  private static final class Builder implements LoginComponent.Builder {
    private LoginContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(LoginContract.View view) {
      // Rejects null immediately, so build() cannot be reached with a null view set through this
      // method.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // Both requirements must be met before the constructor runs; a missing one throws instead of
      // creating a half-wired component.
      Preconditions.checkBuilderRequirement(view, LoginContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(appComponent, view);
    }
  }
}
