/*
 * Runs a settings screen's server calls and exposes their results as LiveData. Each public action
 * sends one request through a GallerySettingModel that this view model creates itself, then posts
 * the response's data to its own LiveData, which the screen reads through the matching accessor.
 * Two pairs of actions share a setting: realManAuto writes and realManAutoGet reads the auto flag,
 * and fireAuto writes and loadMySettings reads burnAlbumRecover. postValue lets results come back
 * from any thread; if several land before the main thread runs, only the latest is delivered.
 */
package com.elravo.liaoliao.mine.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.LoadMySettingsResult;
import com.elravo.base.entity.OperMsgResult;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UIState;
import com.elravo.base.utils.RequestBodyUtil;
import com.example.review.base.BaseViewModel;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;
import com.elravo.liaoliao.mine.entity.MineInfoResult;
import com.elravo.liaoliao.mine.mvp.model.GallerySettingModel;

import java.util.HashMap;
import java.util.Map;

public class GallerySettingViewModel extends BaseViewModel {
    /**
     * Created here rather than injected, so each view model owns one model instance.
     */
    private final GallerySettingModel mGallerySettingModel = new GallerySettingModel();

    /**
     * The accessor names follow the fields: setRealManAutoData() returns the result of
     * realManAuto, and getRealManAutoData() returns the result of realManAutoGet.
     */
    private final MutableLiveData<DoBean> setRealManAutoData = new MutableLiveData<>();
    private final MutableLiveData<DoBean> getRealManAutoData = new MutableLiveData<>();
    private final MutableLiveData<SuccessResult> setAlbumLockData = new MutableLiveData<>();
    private final MutableLiveData<OperMsgResult> setOperMsgAutoData = new MutableLiveData<>();
    /**
     * Holds only the burnAlbumRecover flag taken from loadMySettings, not the whole settings
     * result.
     */
    private final MutableLiveData<Boolean> getOperMsgAutoData = new MutableLiveData<>();
    private final MutableLiveData<MineInfoResult> loadMineTabData = new MutableLiveData<>();
    private final MutableLiveData<BaseBean> renewBarTabData = new MutableLiveData<>();
    private final MutableLiveData<LoadAlbumSettingsBean> loadAlbumSettingsData = new MutableLiveData<>();


    public GallerySettingViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<DoBean> setRealManAutoData() {
        return setRealManAutoData;
    }

    public MutableLiveData<DoBean> getRealManAutoData() {
        return getRealManAutoData;
    }

    public MutableLiveData<OperMsgResult> setOperMsgAutoData() {
        return setOperMsgAutoData;
    }

    public MutableLiveData<Boolean> getOperMsgAutoData() {
        return getOperMsgAutoData;
    }

    public MutableLiveData<MineInfoResult> getLoadMineTabData() {
        return loadMineTabData;
    }

    public MutableLiveData<BaseBean> getRenewBarTabData() {
        return renewBarTabData;
    }

    public MutableLiveData<LoadAlbumSettingsBean> getLoadAlbumSettingsData() {
        return loadAlbumSettingsData;
    }

    public MutableLiveData<SuccessResult> getSetAlbumLockData() {
        return setAlbumLockData;
    }

    public void realManAutoGet() {
        doSub(mGallerySettingModel.realManAutoGet()).subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<DoBean> response) {
                getRealManAutoData.postValue(response.getData());
            }
        });
    }

    /**
     * The caller's showLoading is passed straight to doSub. The other actions fix that argument or
     * leave it out.
     */
    public void realManAuto(boolean autoOff, boolean showLoading) {
        final Map<String, Object> param = new HashMap<>();
        param.put("autoOff", autoOff);
        doSub(mGallerySettingModel.realManAuto(param), showLoading).subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<DoBean> response) {
                setRealManAutoData.postValue(response.getData());
            }
        });
    }

    public void setAlbumLock(boolean lock, int coins) {
        final Map<String, Object> param = new HashMap<>();
        param.put("lock", lock);
        // lock and coins are always sent together, so coins goes out even when lock is false.
        param.put("coins", coins);
        doSub(mGallerySettingModel.setAlbumLock(param), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<SuccessResult> response) {
                setAlbumLockData.postValue(response.getData());
            }
        });
    }

    /**
     * Sends the flag through the editMySettings request; the result lands in setOperMsgAutoData.
     */
    public void fireAuto(boolean burnAlbumRecover) {
        final Map<String, Object> param = new HashMap<>();
        param.put("burnAlbumRecover", burnAlbumRecover);
        doSub(mGallerySettingModel.editMySettings(param), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<OperMsgResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<OperMsgResult> response) {
                setOperMsgAutoData.postValue(response.getData());
            }
        });
    }

    public void loadMySettings() {
        doSub(mGallerySettingModel.loadMySettings(), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<LoadMySettingsResult>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<LoadMySettingsResult> response) {
                // Only the flag is pulled out of the settings. A response without data would throw
                // here and never reach the LiveData.
                getOperMsgAutoData.postValue(response.getData().getBurnAlbumRecover());
            }
        });
    }

    public void loadMineTabInfo() {
        doSub(mGallerySettingModel.loadMineTabInfo(RequestBodyUtil.getRequestBody()), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<MineInfoResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<MineInfoResult> response) {
                        // Only a null response is skipped. Null data inside a response is still
                        // posted as is.
                        if (response != null)
                            loadMineTabData.postValue(response.getData());
                    }
                });
    }

    public void renewBar() {
        // Passes true for the loading argument, unlike the other fixed-flag actions, which pass
        // false.
        doSub(mGallerySettingModel.renewBar(), true).subscribe(new AppErrorHandleSubscriber<BaseResponse<BaseBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<BaseBean> response) {
                renewBarTabData.postValue(response.getData());
            }
        });
    }

    public void loadAlbumSettings() {
        doSub(mGallerySettingModel.loadAlbumSettings(), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<LoadAlbumSettingsBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<LoadAlbumSettingsBean> response) {
                // A failed result is not posted, so observers keep their earlier value. The
                // server's message is instead sent to pageChange as a TOAST state.
                if (response.getData().isSucc()) {
                    loadAlbumSettingsData.postValue(response.getData());
                } else {
                    pageChange(UIState.TOAST, response.getData().getMsg());
                }

            }
        });
    }
}
