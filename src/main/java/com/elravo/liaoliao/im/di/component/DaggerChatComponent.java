/*
 * Implements ChatComponent: builder().view(v).appComponent(c).build() checks both inputs, then
 * inject(activity) hands the activity a presenter and an IUnused. The presenter is made on the
 * first inject from a ChatModel over the app's repository manager, plus four app-level members,
 * and later injects through the same component reuse it.
 */
package com.elravo.liaoliao.im.di.component;

import com.elravo.base.utils.IUnused;
import com.elravo.liaoliao.im.mvp.contract.ChatContract;
import com.elravo.liaoliao.im.mvp.model.ChatModel;
import com.elravo.liaoliao.im.mvp.presenter.ChatPresenter;
import com.elravo.liaoliao.im.mvp.presenter.ChatPresenter_MembersInjector;
import com.elravo.liaoliao.im.mvp.ui.activity.ChatActivity;
import com.elravo.liaoliao.im.mvp.ui.activity.ChatActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for ChatActivity, written by hand in the generated style (no Dagger processor
 * runs in this build). The presenter is scoped to the component.
 */
public final class DaggerChatComponent implements ChatComponent {
  private Provider<ChatPresenter> chatPresenterProvider;

  private DaggerChatComponent(AppComponent appComponentParam, ChatContract.View viewParam) {
    // DoubleCheck creates the presenter lazily and at most once per component, even across
    // threads; a new component gives a new presenter.
    this.chatPresenterProvider = DoubleCheck.provider(() -> {
      ChatPresenter instance = new ChatPresenter(new ChatModel(appComponentParam.repositoryManager()), viewParam);
      // These members are set after the constructor runs, so the presenter's constructor can't use
      // them yet.
      ChatPresenter_MembersInjector.injectMErrorHandler(instance, appComponentParam.rxErrorHandler());
      ChatPresenter_MembersInjector.injectMAppManager(instance, appComponentParam.appManager());
      ChatPresenter_MembersInjector.injectMImageLoader(instance, appComponentParam.imageLoader());
      ChatPresenter_MembersInjector.injectMApplication(instance, appComponentParam.application());
      return instance;
    });
  }

  public static ChatComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChatActivity activity) {
    // A new IUnused is made for every inject call, unlike the presenter.
    ChatActivity_MembersInjector.create(chatPresenterProvider, IUnused::new).injectMembers(activity);
  }

  private static final class Builder implements ChatComponent.Builder {
    private ChatContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ChatContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ChatComponent build() {
      // build throws IllegalStateException if view or appComponent was never set; the setters
      // above already reject null with NullPointerException.
      Preconditions.checkBuilderRequirement(view, ChatContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChatComponent(appComponent, view);
    }
  }
}
