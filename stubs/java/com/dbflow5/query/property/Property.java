// Stand-in for the DBFlow 5 library: one column of a table, used to build conditions.
package com.dbflow5.query.property;

import com.dbflow5.StringUtils;
import com.dbflow5.query.Operator;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String name;

    public Property(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return StringUtils.quoteIfNeeded(name);
    }

    /** The condition "column = value". */
    public Operator<T> eq(T value) {
        return new Operator<T>(getQuery(), value);
    }
}
