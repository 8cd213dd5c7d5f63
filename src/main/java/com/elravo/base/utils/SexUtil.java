/*
 * Null-safe checks against the server's exact, case-sensitive strings; any other value, null
 * included, is neither.
 */
package com.elravo.base.utils;

/** The server's sex values: "Male" and "Famale". */
public final class SexUtil {
    private SexUtil() {
    }

    public static boolean isMale(String sex) {
        return "Male".equals(sex);
    }

    public static boolean isFamale(String sex) {
        return "Famale".equals(sex);
    }
}
