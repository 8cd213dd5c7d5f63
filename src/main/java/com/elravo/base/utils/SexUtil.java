package com.elravo.base.utils;

/** The sex values the server sends: "Male" and "Famale". */
public class SexUtil {
    public static boolean isMale(String sex) {
        return "Male".equals(sex);
    }

    public static boolean isFamale(String sex) {
        return "Famale".equals(sex);
    }
}
