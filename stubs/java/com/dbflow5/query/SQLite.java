// Stand-in for the DBFlow 5 library: the entry point of queries (only a row count is called).
package com.dbflow5.query;

public final class SQLite {
    private SQLite() {
    }

    /** Starts "SELECT COUNT(*) FROM ...". */
    public static Select selectCountOf() {
        // No columns are taken here, unlike DBFlow's selectCountOf, which accepts the properties
        // to count.
        return new Select();
    }
}
