/*
 * Serialises a map to JSON with Gson and wraps it as an OkHttp body typed application/json.
 */
package com.elravo.base.utils;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** JSON request bodies. */
public final class RequestBodyUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RequestBodyUtil() {
    }

    public static RequestBody getRequestBody(Map<String, Object> params) {
        return RequestBody.create(JSON, GsonUtils.toJson(params));
    }

    public static RequestBody getRequestBody() {
        // The no-argument form sends an empty map, so the body is "{}" rather than empty.
        return getRequestBody(new HashMap<>());
    }
}
