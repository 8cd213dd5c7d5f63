// Stand-in for the QQ SDK's Tencent: QQ sign-in. login() opens AuthActivity (the stand-in for the QQ
// app's sign-in screen) for result with Constants.REQUEST_LOGIN; the app hands that result to
// onActivityResultData, which parses the JSON answer {"ret":0,"openid":..,"access_token":..,"expires_in":..},
// keeps it as the session of the instance that signed in, and calls listener.onComplete(JSONObject).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The instance whose login() is waiting for the sign-in screen's result. */
    private static Tencent pendingLogin;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Opens the sign-in screen; its answer comes back through the activity's onActivityResult. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(activity, AuthActivity.class);
        synchronized (Tencent.class) {
            pendingLogin = this;
        }
        activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
        return 0;
    }

    /** Answers false when the result is not the sign-in screen's; otherwise the listener gets the outcome. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN) {
            return false;
        }
        Tencent instance;
        synchronized (Tencent.class) {
            instance = pendingLogin;
            pendingLogin = null;
        }
        String response = data == null ? null : data.getStringExtra(Constants.KEY_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.getInt("ret");
            if (ret != 0) {
                listener.onError(new UiError(ret, json.optString("msg"), response));
                return true;
            }
            if (instance != null) {
                instance.openId = json.getString("openid");
                instance.accessToken = json.getString("access_token");
                instance.expiresAtMillis = System.currentTimeMillis() + json.getLong("expires_in") * 1000L;
            }
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad sign-in response", response));
        }
        return true;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAtMillis;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAtMillis = 0;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
