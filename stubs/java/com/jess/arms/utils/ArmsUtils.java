// Stand-in for the MVPArms framework: helpers the app calls.
package com.jess.arms.utils;

import android.content.Context;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // A non-App application gives a ClassCastException here; MVPArms checks first and throws
        // IllegalStateException.
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
