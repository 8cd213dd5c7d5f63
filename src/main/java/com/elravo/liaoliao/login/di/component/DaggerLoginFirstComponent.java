/*
 * Builds LoginFirstActivity's object graph. Unlike the other login components, LoginFirstPresenter
 * is constructed from only its model and view, and its error handler is then set as a field
 * through LoginFirstPresenter_MembersInjector. Both steps happen inside one DoubleCheck lambda, so
 * the presenter is built once on the first get(), already holding the error handler, and is shared
 * afterwards. The Builder requires the view and the app component, and inject hands the provider
 * to the activity's injector.
 */
package com.elravo.liaoliao.login.di.component;

import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.elravo.liaoliao.login.mvp.model.LoginFirstModel;
import com.elravo.liaoliao.login.mvp.presenter.LoginFirstPresenter;
import com.elravo.liaoliao.login.mvp.presenter.LoginFirstPresenter_MembersInjector;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginFirstActivity;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginFirstActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for LoginFirstActivity, written by hand in the generated style (no Dagger
 * processor runs in this build). The presenter is scoped to the component.
 */
public final class DaggerLoginFirstComponent implements LoginFirstComponent {
  private Provider<LoginFirstPresenter> loginFirstPresenterProvider;

  private DaggerLoginFirstComponent(AppComponent appComponentParam, LoginFirstContract.View viewParam) {
    this.loginFirstPresenterProvider = DoubleCheck.provider(() -> {
      // The constructor takes no error handler; it is supplied on the next line.
      LoginFirstPresenter instance = new LoginFirstPresenter(
          new LoginFirstModel(appComponentParam.repositoryManager()), viewParam);
      // Setting the field inside the lambda ensures that no caller of get() ever receives a
      // presenter with the error handler still unset.
      LoginFirstPresenter_MembersInjector.injectMErrorHandler(instance, appComponentParam.rxErrorHandler());
      return instance;
    });
  }

  public static LoginFirstComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoginFirstActivity activity) {
    // Each inject call draws the shared presenter and a new IUnused from IUnused::new.
    LoginFirstActivity_MembersInjector.create(loginFirstPresenterProvider, IUnused::new).injectMembers(activity);
  }

  private static final class Builder implements LoginFirstComponent.Builder {
    private LoginFirstContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(LoginFirstContract.View view) {
      // Null is refused at once, so the check in build() only catches a view() call that never
      // happened.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginFirstComponent build() {
      // Throws if either setter was skipped, before any provider is built.
      Preconditions.checkBuilderRequirement(view, LoginFirstContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginFirstComponent(appComponent, view);
    }
  }
}
