/*
 * Builds the common OkHttp headers for API requests. Every request gets fixed JSON content headers
 * and an LL_Csi JSON header with channel, device identifiers, screen and app version. When a user
 * is logged in, it also gets the user token, the URL-encoded user object and an MD5 signature over
 * a salt, the user id, the current minute and the body text. JSON or body-reading errors are only
 * printed, and the headers added so far are still returned.
 */
package com.elravo.base.app;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.meituan.android.walle.WalleChannelReader;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.UserToken;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AppUtils;
import com.elravo.base.utils.DeviceIdUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalHttpHeader {
    private static final String SALT = "YOUR_SIGN_SALT";

    public static Headers getHeaders(RequestBody requestBody) {
        // Minute precision, so requests within one minute share this value, which appears both as
        // currTime and in the signed string.
        String curDateStr = FastDateFormat.getInstance("yyyy-MM-dd HH:mm").format(new Date());
        Headers.Builder builder = new Headers.Builder();
        builder.add("Content-Type", "application/json")
                .add("Accept", "application/json");
        // 终端信息头
        try {
            JSONObject header = new JSONObject();
            //渠道名
            String market = "";
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(Utils.getApp().getApplicationContext())))
                market = "Melo";
            else
                market = WalleChannelReader.getChannel(Utils.getApp().getApplicationContext());
            JSONObject android = new JSONObject();
            android.put("market", market);
            android.put("mac", DeviceUtils.getMacAddress());
            android.put("imei", DeviceIdUtils.getIMEI(Utils.getApp()));
            android.put("oaid", SU.instance().get("device_id"));
            android.put("androidId", DeviceUtils.getAndroidID());
            JSONObject resolution = new JSONObject();
            resolution.put("w", ScreenUtils.getScreenWidth());
            resolution.put("h", ScreenUtils.getScreenHeight());
            resolution.put("s", ScreenUtils.getScreenDensity());
            header.put("android", android);
            header.put("resolution", resolution);
            header.put("platform", "Android");
            // Prefers the stored "device_oaid" and falls back to the UMID string when it is empty;
            // the "oaid" field above reads the separate "device_id" key.
            if (TextUtils.isEmpty(SU.instance().get("device_oaid"))) {
                header.put("deviceCode", AppUtils.getUMIDString(Utils.getApp()));
            } else {
                header.put("deviceCode", SU.instance().get("device_oaid"));
            }
            header.put("brand", DeviceUtils.getManufacturer());
            header.put("model", DeviceUtils.getModel());
            header.put("ov", DeviceUtils.getSDKVersionName());
            header.put("av", com.blankj.utilcode.util.AppUtils.getAppVersionName());
            header.put("lang", "zh");
            header.put("currTime", curDateStr);
            header.put("pkgCate", "JyPark");
            builder.add("LL_Csi", header.toString());
            // 用户请求body参数
            String bodyStr = "{}";  // 默认空json对象
            if (requestBody != null) {
                // 非（表单或分块提交）START
                if (!(requestBody instanceof FormBody) && !(requestBody instanceof MultipartBody)) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        // Gives the media type's declared charset, or UTF-8 when none is declared.
                        charset = contentType.charset(charset);
                        if (charset != null) {
                            bodyStr = buffer.readString(charset);
                        }
                    }
                }
                // 非（表单或分块提交）END
            }
            UserService userService = (UserService) ARouter.getInstance()
                    .build("/login/UserService")
                    .navigation();
            if (userService != null) {
                UserToken userToken = userService.getUserInfo();
                if (userToken != null) {
                    Integer userId = userToken.getUser().getId();
                    String ukn = userToken.getUkn();
                    String pln = GsonUtils.toJson(userToken.getUser());
                    // Example: user id 42, time T and body {"a":1} give SALT_42_T_{"a":1}, whose
                    // lower-case MD5 hex is sent as LL_Legal. Changing the format, the date
                    // pattern or the body reading changes every signature.
                    String shouldSign = String.format(Locale.US, "%s_%d_%s_%s", SALT, userId, curDateStr, bodyStr);
                    builder.add("LL_Ukn",ukn)
                            .add("LL_Pln", URLEncoder.encode(pln, "UTF-8"))
                            .add("LL_Legal",EncryptUtils.encryptMD5ToString(shouldSign).toLowerCase());
                    // The token header is added only when the token is non-empty, while the other
                    // three user headers are sent whenever user info exists.
                    if (!TextUtils.isEmpty(userToken.getToken())){
                        builder.add("token", userToken.getToken());
                    }
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return builder.build();
    }

}
