/*
 * Builds the database registry in its constructor. One AppDatabase is created, both table adapters
 * are bound to that same instance, and only then is the database added.
 */
package com.elravo.base.db;

import com.dbflow5.config.DatabaseHolder;

/**
 * Written by hand in the style of DBFlow's generated holder (no DBFlow processor runs):
 * FlowManager.init loads this class by name and gets AppDatabase with its two table adapters.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    AppDatabase appDatabase = new AppDatabase();
    appDatabase.addModelAdapter(new ReleaseModel_Table(appDatabase));
    appDatabase.addModelAdapter(new ReleaseMediaModel_Table(appDatabase));
    addDatabase(appDatabase);
  }
}
