// Stand-in for the DBFlow 5 library: a database of the app, its table adapters and its SQLite file.
package com.dbflow5.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DBFlowDatabase {
    private final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<Class<?>, ModelAdapter<?>>();
    private DatabaseWrapper writableDatabase;

    /** The file name without ".db". */
    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public void addModelAdapter(ModelAdapter<?> adapter) {
        adapters.put(adapter.getTable(), adapter);
    }

    public List<ModelAdapter<?>> getModelAdapters() {
        return new ArrayList<ModelAdapter<?>>(adapters.values());
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) adapters.get(table);
    }

    /**
     * Opens the database file "<name>.db" in the app's database directory on first call. Each
     * adapter's creation query runs when the file is created or its version rises.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(),
                    getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // A version rise only re-runs the creation queries. DBFlow also runs the
                    // database's migrations for each version in between.
                    createTables(db);
                }
            };
            writableDatabase = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return writableDatabase;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : adapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }
}
