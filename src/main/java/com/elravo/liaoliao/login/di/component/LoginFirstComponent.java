/*
 * Dagger graph of the entry screen, one per activity, resting on AppComponent for anything it does
 * not bind.
 */
package com.elravo.liaoliao.login.di.component;

import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginFirstActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface LoginFirstComponent {
    /**
     * Fills the activity's fields, and the presenter's field-injected error handler with them;
     * build() needs view and appComponent set.
     */
    void inject(LoginFirstActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the activity as the LoginFirstContract.View given to LoginFirstPresenter.
         */
        @BindsInstance
        LoginFirstComponent.Builder view(LoginFirstContract.View view);

        LoginFirstComponent.Builder appComponent(AppComponent appComponent);

        LoginFirstComponent build();
    }
}
