/*
 * Receives a share's progress from the UMeng share callbacks and only logs it, under the tag
 * "Share" with the platform in each message. Nothing reaches the user or the caller.
 */
package cn.elnoza.mobile.liaoliaoapp.share;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Logs how a share went. */
public class ShareListener implements UMShareListener {
    private static final String TAG = "Share";

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d(TAG, "start " + platform);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d(TAG, "done " + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Only a failure is logged at error level, and its stack trace goes with it.
        Log.e(TAG, "failed " + platform, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Log.d(TAG, "cancelled " + platform);
    }
}
