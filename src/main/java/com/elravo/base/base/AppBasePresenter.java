/*
 * doSub wraps a request so that it subscribes on the io scheduler, delivers on the main thread and
 * is disposed with the view's lifecycle. The one-argument form also shows the view's loading
 * state.
 */
package com.elravo.base.base;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A presenter whose requests run on io and answer on the main thread while the view lives. */
public class AppBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {

    public AppBasePresenter(M model, V rootView) {
        super(model, rootView);
    }

    protected <T> Observable<T> doSub(Observable<T> observable) {
        return doSub(observable, true);
    }

    /** With showLoading, the view shows its loading state until the request ends. */
    protected <T> Observable<T> doSub(Observable<T> observable, boolean showLoading) {
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (showLoading) {
            // showLoading runs when the subscription starts. doFinally hides loading on
            // completion, error or disposal alike, and skips it once the view is gone.
            scheduled = scheduled.doOnSubscribe(d -> mRootView.showLoading())
                    .doFinally(() -> {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    });
        }
        // The lifecycle binding comes last, so it ends the whole chain, loading hooks included.
        return scheduled.compose(RxLifecycleUtils.bindToLifecycle(mRootView));
    }
}
