// Stand-in for the DBFlow 5 library: a compiled SQL statement over Android's SQLiteStatement.
package com.dbflow5.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Only binding is here; in DBFlow 5 DatabaseStatement is an interface that also runs the
 * statement.
 */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
