// Stand-in for the DBFlow 5 library: the string helper the generated adapters call.
package com.dbflow5;

public final class StringUtils {
    private StringUtils() {
    }

    /** Wraps a column name in backticks unless it already is ("url" and "`url`" both give "`url`"). */
    public static String quoteIfNeeded(String name) {
        if (name.startsWith("`") && name.endsWith("`") && name.length() > 1) {
            return name;
        }
        return "`" + name + "`";
    }
}
