/*
 * Declares the Dagger component for the edit-materials screen, scoped to the activity and taking
 * shared objects from the app component. Its builder binds the screen's view instance so the
 * presenter can receive it, and inject fills the activity's fields.
 */
package com.elravo.liaoliao.mine.di.component;

import com.elravo.liaoliao.mine.mvp.contract.EditMaterialsContract;
import com.elravo.liaoliao.mine.mvp.ui.activity.EditMaterialsActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface EditMaterialsComponent {
    void inject(EditMaterialsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        EditMaterialsComponent.Builder view(EditMaterialsContract.View view);

        EditMaterialsComponent.Builder appComponent(AppComponent appComponent);

        EditMaterialsComponent build();
    }
}
