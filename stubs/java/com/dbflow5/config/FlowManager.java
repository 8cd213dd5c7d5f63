// Stand-in for the DBFlow 5 library: loads the app's database holder and hands out databases and table adapters.
package com.dbflow5.config;

import android.content.Context;

import com.dbflow5.adapter.ModelAdapter;

public final class FlowManager {
    /** The app's hand-written holder, kept where the annotation processor's output would be looked up by name. */
    static final String DATABASE_HOLDER = "com.elravo.base.db.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(DATABASE_HOLDER).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the database holder " + DATABASE_HOLDER, e);
        }
        if (flowConfig.getOpenDatabasesOnInit()) {
            for (DBFlowDatabase database : holder.getDatabases()) {
                database.getWritableDatabase();
            }
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return config.getContext();
    }

    public static DBFlowDatabase getDatabaseForTable(Class<?> table) {
        return getModelAdapter(table).getDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        if (holder != null) {
            for (DBFlowDatabase database : holder.getDatabases()) {
                ModelAdapter<T> adapter = database.getModelAdapterForTable(table);
                if (adapter != null) {
                    return adapter;
                }
            }
        }
        // The DBFlow 5 FlowManager reports a table that no database holds with its own
        // InvalidDBConfiguration; this stub throws IllegalArgumentException instead, so a handler
        // written for one type does not catch the other.
        throw new IllegalArgumentException("No table adapter for " + table.getName());
    }
}
