// Stand-in for the DBFlow 5 library: the common type of a table's column properties.
package com.dbflow5.query.property;

public interface IProperty {
    /** The column as it appears in SQL, backtick-quoted. */
    String getQuery();
}
