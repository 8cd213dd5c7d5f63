/*
 * Sets up MVPArms at start-up. applyOptions gives the network layer its base URL, a handler that
 * adds computed headers to every outgoing request, and a toast for each response error.
 * injectAppLifecycle registers the lifecycles that run when the application is created.
 * RouteLifecycle is added first so that ARouter is ready before AppLifecyclesImpl runs.
 */
package com.elravo.base.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * The app's MVPArms configuration, named in the manifest: the API base URL, the headers every
 * request carries, the error toast, and the lifecycles that start the app.
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(context.getString(R.string.api_base_url))
                .globalHttpHandler((chain, request) -> {
                    // Each request is rebuilt with headers computed from its body; header()
                    // replaces any value of the same name already present, so the computed one is
                    // sent.
                    Request.Builder signed = request.newBuilder();
                    Headers headers = GlobalHttpHeader.getHeaders(request.body());
                    // Headers.get returns a name's last value, so a name repeated in the computed
                    // set is sent once, with its last value.
                    for (String name : headers.names()) {
                        signed.header(name, headers.get(name));
                    }
                    return signed.build();
                })
                .responseErrorListener((ctx, t) ->
                        Toast.makeText(ctx, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new RouteLifecycle());
        lifecycles.add(new AppLifecyclesImpl());
    }

    /**
     * Starts ARouter with the route indexes that arouter-compiler generated. ARouter finds them by
     * scanning the APK's dex files, or in its cache, which the build plugin of an APK build would
     * fill: there is no dex to scan here, so the start fills the cache before ARouter starts. Runs
     * before AppLifecyclesImpl, whose own init call then finds ARouter started.
     */
    private static final class RouteLifecycle implements AppLifecycles {
        /**
         * Each entry gets the routes package prefix below. A route index left out of this list is
         * never loaded, so adding a module's routes means adding its class names here.
         */
        private static final String[] ROUTE_INDEXES = {"ARouter$$Root$$app", "ARouter$$Providers$$app",
                "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi", "ARouter$$Root$$index"};

        @Override
        public void attachBaseContext(Context base) {
        }

        @Override
        public void onCreate(Application application) {
            Set<String> indexes = new HashSet<>();
            for (String index : ROUTE_INDEXES) {
                indexes.add("com.alibaba.android.arouter.routes." + index);
            }
            try {
                PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                // commit() finishes writing before ARouter.init below runs. The stored version is
                // read from the running package, so it matches the cached set.
                application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                        .putStringSet("ROUTER_MAP", indexes)
                        .putString("LAST_VERSION_NAME", info.versionName)
                        .putInt("LAST_VERSION_CODE", info.versionCode)
                        .commit();
            } catch (PackageManager.NameNotFoundException e) {
                // Looking up the app's own package is not expected to fail; if it does, start-up
                // stops here rather than starting ARouter without the cache.
                throw new IllegalStateException(e);
            }
            ARouter.init(application);
        }

        @Override
        public void onTerminate(Application application) {
        }
    }
}
