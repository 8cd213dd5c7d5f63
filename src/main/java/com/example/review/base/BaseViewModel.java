/*
 * Gives review view models the app's RxErrorHandler and a shared request pipeline. doSub moves the
 * work onto the io scheduler and the results onto the main thread. Unless told not to, it brackets
 * the subscription with LOADING and DISMISS states, which AppBaseBindingActivity turns into a
 * loading dialog.
 */
package com.example.review.base;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elravo.base.entity.UIState;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A view model whose requests run on io and answer on the main thread. Its screen follows the UI
 * state (loading, its end, a toast with its text) that pageChange and doSub post.
 */
public class BaseViewModel extends AndroidViewModel {
    protected RxErrorHandler mErrorHandler;
    private final MutableLiveData<Pair<UIState, String>> uiState = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
        // Taken from the app component in the constructor, so the application must have set up
        // that component before any view model is created.
        mErrorHandler = ArmsUtils.obtainAppComponentFromContext(application).rxErrorHandler();
    }

    public LiveData<Pair<UIState, String>> getUiState() {
        return uiState;
    }

    protected <T> Observable<T> doSub(Observable<T> observable) {
        return doSub(observable, true);
    }

    protected <T> Observable<T> doSub(Observable<T> observable, boolean showLoading) {
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (!showLoading) {
            return scheduled;
        }
        // doOnSubscribe runs on the subscribing thread, so LOADING may be posted rather than set;
        // doFinally fires on completion, error or dispose, so DISMISS follows every LOADING.
        return scheduled.doOnSubscribe(d -> pageChange(UIState.LOADING, null))
                .doFinally(() -> pageChange(UIState.DISMISS, null));
    }

    /** Set at once on the main thread (so no state is dropped), posted from others. */
    protected void pageChange(UIState state, String msg) {
        // postValue keeps only the latest pending value, so a LOADING and a DISMISS posted close
        // together from another thread can reach the observer as DISMISS alone.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uiState.setValue(new Pair<>(state, msg));
        } else {
            uiState.postValue(new Pair<>(state, msg));
        }
    }
}
