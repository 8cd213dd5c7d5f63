/*
 * Fetches the like-limit config from the server and stores the answer in SU.
 */
package com.elravo.base.utils;

import android.content.Context;

import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.BaseResponse;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/** Operations on the user's settings that several screens start. */
public class UserOperationUtil {

    /** Reloads the like limits of the system config (key "fav_num_tips", a JSON text) into SU. */
    public static void loadSystemConfig(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", "fav_num_tips");
        // The request runs on the io scheduler and the result arrives on the main thread; no
        // subscription is returned to the caller.
        ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
                .obtainRetrofitService(ConfigService.class)
                .loadSystemConfig(RequestBodyUtil.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<String>>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    @Override
                    public void doNext(BaseResponse<String> response) {
                        // A failed response stores nothing, so any value SU already holds under
                        // "fav_num_tips" stays; the data is stored as the raw JSON text.
                        if (response.isSuccess()) {
                            SU.instance().set("fav_num_tips", response.getData());
                        }
                    }
                });
    }
}
