// Stand-in for the QQ app's sign-in screen: agrees at once and finishes with RESULT_OK and the JSON
// answer {"ret":0,"openid":..,"access_token":..,"expires_in":..} in Constants.KEY_RESPONSE.
// openid: this install's QQ identity, 32 uppercase hex digits made once and kept in SharedPreferences
// "qq_stand_in"; access_token: fresh on each sign-in; expires_in: seconds (90 days).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class AuthActivity extends Activity {
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject json = new JSONObject();
            json.put("ret", 0);
            json.put("openid", openId(this));
            json.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
            json.put("expires_in", EXPIRES_IN_SECONDS);
            setResult(RESULT_OK, new Intent().putExtra(Constants.KEY_RESPONSE, json.toString()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static synchronized String openId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            prefs.edit().putString("openid", openId).commit();
        }
        return openId;
    }
}
