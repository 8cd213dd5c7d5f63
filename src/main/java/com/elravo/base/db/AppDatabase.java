/*
 * Gives DBFlow the database's name and schema version from the constants below, so a schema change
 * means raising VERSION.
 */
package com.elravo.base.db;

import com.dbflow5.config.DBFlowDatabase;

/** The app's local database (file AppDatabase.db), holding the ReleaseModel and ReleaseMediaModel tables. */
public class AppDatabase extends DBFlowDatabase {
    public static final String NAME = "AppDatabase";
    public static final int VERSION = 1;

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
