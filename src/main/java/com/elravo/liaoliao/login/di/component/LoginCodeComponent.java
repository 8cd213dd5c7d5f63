/*
 * Dagger graph of the SMS-code screen, one per activity, built on AppComponent for anything it
 * does not bind itself.
 */
package com.elravo.liaoliao.login.di.component;

import com.elravo.liaoliao.login.mvp.contract.LoginCodeContract;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginCodeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface LoginCodeComponent {
    /**
     * Fills the activity's injected fields; build() needs both view and appComponent set
     * beforehand.
     */
    void inject(LoginCodeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Makes the activity injectable as the LoginCodeContract.View that the presenter's
         * constructor asks for.
         */
        @BindsInstance
        LoginCodeComponent.Builder view(LoginCodeContract.View view);

        LoginCodeComponent.Builder appComponent(AppComponent appComponent);

        LoginCodeComponent build();
    }
}
