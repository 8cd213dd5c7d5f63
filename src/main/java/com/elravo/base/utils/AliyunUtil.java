/*
 * Holds a static OSS client that initOss builds from string resources, together with rootSite.
 * initOss must run before asyncUpload is called. ossFileName makes a per-user object key.
 * asyncUpload then sends a local file under that key to the configured bucket with the given
 * content type, and returns the SDK's task for that upload.
 */
package com.elravo.base.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.elravo.base.R;

/**
 * The object storage (OSS) client for uploads; its endpoint is the string resource oss_endpoint,
 * the bucket oss_bucket, and an uploaded key is served at rootSite + "/" + key (oss_root_site).
 */
public final class AliyunUtil {
    /**
     * Package-private and null until initOss runs, so asyncUpload depends on that order of calls.
     */
    static OSS oss;
    public static String rootSite;

    private AliyunUtil() {
    }

    public static void initOss(Application application) {
        ClientConfiguration conf = new ClientConfiguration();
        // The client retries a failed request up to two more times.
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(application, application.getString(R.string.oss_endpoint),
                new OSSPlainTextAKSKCredentialProvider(application.getString(R.string.oss_access_key_id),
                        application.getString(R.string.oss_access_key_secret)), conf);
        rootSite = application.getString(R.string.oss_root_site);
    }

    /** A new object key for the user's file: "<userId>/<time>" with the file's extension. */
    public static String ossFileName(String path, int userId) {
        int dot = path.lastIndexOf('.');
        // The extension is kept only when the last dot follows the last slash: "a/b.jpg" for user
        // 7 gives "7/<millis>.jpg", while "a.b/c" gives "7/<millis>". Two calls for the same user
        // in the same millisecond with the same extension give the same key.
        return userId + "/" + System.currentTimeMillis() + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
    }

    /** Uploads the file under the key in the background; the callbacks run on the upload's thread. */
    public static OSSAsyncTask<PutObjectResult> asyncUpload(Context context, String objectKey, String filePath, String contentType,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback, OSSProgressCallback<PutObjectRequest> progress) {
        // The bucket name is read through the given context, not through the Application that
        // initOss used.
        PutObjectRequest put = new PutObjectRequest(context.getString(R.string.oss_bucket), objectKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(contentType);
        put.setMetadata(metadata);
        // Progress and completion callbacks arrive off the main thread, so a caller must switch
        // threads before touching views.
        put.setProgressCallback(progress);
        return oss.asyncPutObject(put, callback);
    }
}
