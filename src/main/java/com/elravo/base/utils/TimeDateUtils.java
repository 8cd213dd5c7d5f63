/*
 * Parses date text in a caller-given pattern with Chinese locale rules.
 */
package com.elravo.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date text conversions. */
public class TimeDateUtils {
    /** The time in ms of a date text in pattern; 0 when it does not parse. */
    public static long string2Long(String date, String pattern) {
        try {
            // A fresh SimpleDateFormat on each call, since that class is not thread-safe; text
            // that fails the pattern gives 0 instead of an exception.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
