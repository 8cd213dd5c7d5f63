// Stand-in for the DBFlow 5 library: a condition "column = value" with the value written into the SQL.
package com.dbflow5.query;

import android.database.DatabaseUtils;

public class Operator<T> {
    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    public String getQuery() {
        if (value == null) {
            return column + " IS NULL";
        }
        return column + "=" + sqlValue(value);
    }

    private static String sqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return DatabaseUtils.sqlEscapeString(value.toString());
    }
}
