// Stand-in for the DBFlow 5 library: the base of the generated class that lists the app's databases.
package com.dbflow5.config;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseHolder {
    private final List<DBFlowDatabase> databases = new ArrayList<DBFlowDatabase>();

    protected void addDatabase(DBFlowDatabase database) {
        databases.add(database);
    }

    public List<DBFlowDatabase> getDatabases() {
        return databases;
    }
}
