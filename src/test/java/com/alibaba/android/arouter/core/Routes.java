/*
 * Sits in ARouter's core package, next to Warehouse, so it can write the route tables directly.
 * watch() has to run before a navigation for that navigation's degrade call to be recorded. After
 * that, lost() looks a request up by path, newest first.
 */
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: records the navigation requests to paths that have no route in this program (they
 * belong to the larger app), through ARouter's own degrade hook; and points ARouter at the current
 * test's Application (ARouter is started once per process, Robolectric makes an Application a test).
 */
public final class Routes {
    /**
     * One static list for the whole process. Only watch() and callers clear it, which is why tests
     * clear it between checks.
     */
    public static final List<Postcard> LOST = new ArrayList<>();

    private Routes() {
    }

    public static void watch() {
        try {
            // Writes _ARouter's static "mContext" field by reflection. If the field name does not
            // match, the lookup fails and the error is rethrown as IllegalStateException.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Recorder is registered both by path and under DegradeService's class name. The class
        // name is the key a lookup by type reads, so ARouter hands lost routes to Recorder.
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, Recorder.class, "/test/degrade", "test", null, -1, Integer.MIN_VALUE);
        Warehouse.routes.put(meta.getPath(), meta);
        Warehouse.providersIndex.put(DegradeService.class.getName(), meta);
        LOST.clear();
    }

    /** The last request for this path, or null. */
    public static Postcard lost(String path) {
        // Walks backwards so the latest request wins: after two requests for "/index/activity",
        // the second is returned.
        for (int i = LOST.size() - 1; i >= 0; i--) {
            if (LOST.get(i).getPath().equals(path)) {
                return LOST.get(i);
            }
        }
        return null;
    }

    public static final class Recorder implements DegradeService {
        @Override
        public void onLost(Context context, Postcard postcard) {
            LOST.add(postcard);
        }

        @Override
        public void init(Context context) {
        }
    }
}
