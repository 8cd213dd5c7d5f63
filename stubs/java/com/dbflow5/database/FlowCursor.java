// Stand-in for the DBFlow 5 library: a cursor that reads columns by name, with defaults for missing or NULL values.
package com.dbflow5.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean hasValue(int index) {
        return index != -1 && !isNull(index);
    }

    public long getLongOrDefault(String column) {
        int index = getColumnIndex(column);
        return hasValue(index) ? getLong(index) : 0L;
    }

    public int getIntOrDefault(String column) {
        int index = getColumnIndex(column);
        return hasValue(index) ? getInt(index) : 0;
    }

    public double getDoubleOrDefault(String column) {
        int index = getColumnIndex(column);
        return hasValue(index) ? getDouble(index) : 0.0;
    }

    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return hasValue(index) ? getString(index) : null;
    }

    /** An INTEGER column read as a flag: any value but 0 is true. */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
