// Stand-in for the DBFlow 5 library: a "SELECT COUNT(*) FROM table WHERE ..." query.
package com.dbflow5.query;

import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;

public class Select {
    private Class<?> table;
    private OperatorGroup where;

    public Select from(Class<?> table) {
        this.table = table;
        return this;
    }

    public Select where(OperatorGroup where) {
        this.where = where;
        return this;
    }

    public String getQuery() {
        // Always counts rows here, unlike DBFlow's Select, which lists the chosen columns.
        String sql = "SELECT COUNT(*) FROM " + FlowManager.getModelAdapter(table).getTableName();
        if (where != null) {
            sql += " WHERE " + where.getQuery();
        }
        return sql;
    }

    /** True when at least one row matches. */
    public boolean hasData(DatabaseWrapper database) {
        FlowCursor cursor = database.rawQuery(getQuery(), null);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
