/*
 * Builds and injects the edit-materials screen's object graph. The builder collects the view and
 * the app component, and the constructor wires a presenter provider. inject hands that provider to
 * the activity's members injector. The presenter is built from a model over the app's repository
 * manager and the view, then gets four more objects from the app component as fields. build needs
 * both inputs set, and inject works only on a component that build returned.
 */
package com.elravo.liaoliao.mine.di.component;

import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.mine.mvp.contract.EditMaterialsContract;
import com.elravo.liaoliao.mine.mvp.model.EditMaterialsModel;
import com.elravo.liaoliao.mine.mvp.presenter.EditMaterialsPresenter;
import com.elravo.liaoliao.mine.mvp.presenter.EditMaterialsPresenter_MembersInjector;
import com.elravo.liaoliao.mine.mvp.ui.activity.EditMaterialsActivity;
import com.elravo.liaoliao.mine.mvp.ui.activity.EditMaterialsActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for EditMaterialsActivity, written by hand in the generated style (no Dagger
 * processor runs in this build). The presenter is scoped to the component.
 */
public final class DaggerEditMaterialsComponent implements EditMaterialsComponent {
  private Provider<EditMaterialsPresenter> editMaterialsPresenterProvider;

  private DaggerEditMaterialsComponent(AppComponent appComponentParam, EditMaterialsContract.View viewParam) {
    // DoubleCheck memoizes the lambda: nothing is built here, the presenter is created on the
    // first get() and reused for this component's life, and a new component gives a new presenter.
    this.editMaterialsPresenterProvider = DoubleCheck.provider(() -> {
      EditMaterialsPresenter instance = new EditMaterialsPresenter(
          new EditMaterialsModel(appComponentParam.repositoryManager()), viewParam);
      // These fields are set after the constructor returns, so the presenter's constructor cannot
      // use any of the four.
      EditMaterialsPresenter_MembersInjector.injectMErrorHandler(instance, appComponentParam.rxErrorHandler());
      EditMaterialsPresenter_MembersInjector.injectMApplication(instance, appComponentParam.application());
      EditMaterialsPresenter_MembersInjector.injectMImageLoader(instance, appComponentParam.imageLoader());
      EditMaterialsPresenter_MembersInjector.injectMAppManager(instance, appComponentParam.appManager());
      return instance;
    });
  }

  /**
   * Call appComponent and view, in either order, before build.
   */
  public static EditMaterialsComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EditMaterialsActivity activity) {
    // A new members injector is made on every call, and IUnused::new makes a fresh IUnused each
    // time its provider is asked.
    EditMaterialsActivity_MembersInjector.create(editMaterialsPresenterProvider, IUnused::new).injectMembers(activity);
  }

  private static final class Builder implements EditMaterialsComponent.Builder {
    private EditMaterialsContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(EditMaterialsContract.View view) {
      // checkNotNull makes a null view fail at once with a NullPointerException, not later inside
      // the presenter.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EditMaterialsComponent build() {
      // If either setter was never called, checkBuilderRequirement throws an IllegalStateException
      // naming the missing type.
      Preconditions.checkBuilderRequirement(view, EditMaterialsContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEditMaterialsComponent(appComponent, view);
    }
  }
}
