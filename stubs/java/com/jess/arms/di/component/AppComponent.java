// Stand-in for the MVPArms framework: the app-wide objects (a Dagger component in the library).
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppComponent {
    private final Application application;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final ImageLoader imageLoader = new ImageLoader();

    public AppComponent(Application application, GlobalConfigModule config) {
        this.application = application;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS);
        if (config.handler != null) {
            // Only requests reach the handler here; MVPArms's request interceptor also logs and
            // passes each response to the handler's onHttpResultResponse.
            client.addInterceptor(chain -> chain.proceed(config.handler.onHttpRequestBefore(chain, chain.request())));
        }
        Retrofit retrofit = new Retrofit.Builder().baseUrl(config.baseUrl).client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        repositoryManager = new RepositoryManager(retrofit, application);
        rxErrorHandler = RxErrorHandler.builder().with(application)
                .responseErrorListener(config.errorListener).build();
    }

    public Application application() {
        return application;
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }

    public AppManager appManager() {
        return AppManager.getAppManager();
    }
}
