// Stand-in for the DBFlow 5 library: conditions joined with AND, used as a WHERE clause.
package com.dbflow5.query;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup {
    private final List<Operator<?>> operators = new ArrayList<Operator<?>>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> operator) {
        operators.add(operator);
        return this;
    }

    public String getQuery() {
        StringBuilder sql = new StringBuilder();
        for (Operator<?> operator : operators) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            sql.append(operator.getQuery());
        }
        return sql.toString();
    }
}
