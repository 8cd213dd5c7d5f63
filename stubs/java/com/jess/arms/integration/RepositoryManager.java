// Stand-in for the MVPArms framework: one Retrofit service instance per interface.
package com.jess.arms.integration;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Context context;
    /**
     * Each service is kept for the life of this manager and never evicted, whereas MVPArms keeps
     * them in a size-bounded cache.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Retrofit retrofit, Context context) {
        this.retrofit = retrofit;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
