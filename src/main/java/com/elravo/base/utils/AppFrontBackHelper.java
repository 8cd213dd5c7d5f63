/*
 * Counts activities that are started and not yet stopped, through one app-wide lifecycle callback,
 * and calls onFront when the count leaves zero and onBack when it drops back to zero. The count is
 * held per helper, so register it once, before activities start, or the count misses activities
 * already running.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tells when the app comes to the front (first started activity) and goes to the back (none left). */
public class AppFrontBackHelper {
    private int startedActivities;

    public void register(Application application, OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The old value is compared, so only a start from zero fires; moving between two
                // screens starts the new one (1→2) before the old one stops (2→1), so neither
                // listener fires.
                if (startedActivities++ == 0) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
