/*
 * Gives review screens a data-binding view and a view model instead of a presenter. Both are found
 * by reflection from the subclass's type arguments. The layout must already be set when initData
 * runs, because the binding attaches to the first child of the content frame. The view model's UI
 * state drives a loading dialog and toasts. Disposables added by subclasses are cleared in
 * onDestroy.
 */
package com.example.review.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.BarUtils;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.UIState;
import com.elravo.base.utils.LoadingUtil;
import com.jess.arms.mvp.IPresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen over a view model and a binding of its layout, both of the types the subclass names.
 * initData makes them, follows the view model's UI state (loading, toast), then calls onCreated,
 * registerData and registerListener in that order.
 */
public abstract class AppBaseBindingActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends AppBaseActivity<IPresenter> {
    protected VM mViewModel;
    protected B bindingView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract void onCreated(Bundle savedInstanceState);

    protected abstract void registerData();

    protected abstract void registerListener();

    /** true: dark status-bar text. */
    protected abstract boolean isDarkStatus();

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The generic superclass is cast to ParameterizedType, so the concrete screen must extend
        // this class directly with real type arguments; here types[0] is VM and types[1] is B.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            // Calls the binding class's static bind(View) by reflection; any reflection failure
            // becomes an IllegalStateException that aborts the screen.
            bindingView = (B) ((Class<?>) types[1]).getMethod("bind", android.view.View.class)
                    .invoke(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ViewModelProvider(this) keeps one VM per activity and hands back the same one after a
        // configuration change.
        mViewModel = new ViewModelProvider(this).get((Class<VM>) types[0]);
        mViewModel.getUiState().observe(this, state -> {
            if (state.first == UIState.LOADING) {
                LoadingUtil.showDialog(this);
            } else if (state.first == UIState.DISMISS) {
                LoadingUtil.disMiss();
            } else {
                // Any state other than LOADING or DISMISS is shown as a toast of its text, even
                // when that text is null.
                showMessage(state.second);
            }
        });
        BarUtils.setStatusBarLightMode(this, isDarkStatus());
        onCreated(savedInstanceState);
        registerData();
        registerListener();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every added subscription but leaves the container usable, so replies that
        // arrive after destruction no longer reach the screen.
        disposables.clear();
    }
}
