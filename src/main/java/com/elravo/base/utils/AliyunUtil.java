package com.elravo.base.utils;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.elravo.base.R;

/** The object storage (OSS) client for uploads; its endpoint is the string resource oss_endpoint. */
public final class AliyunUtil {
    static OSS oss;

    private AliyunUtil() {
    }

    public static void initOss(Application application) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(application, application.getString(R.string.oss_endpoint),
                new OSSPlainTextAKSKCredentialProvider(application.getString(R.string.oss_access_key_id),
                        application.getString(R.string.oss_access_key_secret)), conf);
    }
}
