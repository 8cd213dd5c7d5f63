// Stand-in for the iknow.android utils library's BaseUtils: holds the application context for its helpers.
package iknow.android.utils;

import android.app.Application;
import android.content.Context;

public final class BaseUtils {
    private static Context context;

    private BaseUtils() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
