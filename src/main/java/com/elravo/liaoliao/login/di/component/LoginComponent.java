/*
 * Dagger graph of the phone-number screen, one per activity, resting on AppComponent for
 * everything it does not bind itself.
 */
package com.elravo.liaoliao.login.di.component;

import com.elravo.liaoliao.login.mvp.contract.LoginContract;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface LoginComponent {
    /**
     * Fills the activity's injected fields; build() needs both view and appComponent set first.
     */
    void inject(LoginActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the activity as the LoginContract.View that LoginPresenter's constructor takes.
         */
        @BindsInstance
        LoginComponent.Builder view(LoginContract.View view);

        LoginComponent.Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
