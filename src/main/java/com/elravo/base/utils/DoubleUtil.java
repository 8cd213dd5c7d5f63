/*
 * Exact decimal division for display prices.
 */
package com.elravo.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money and ratio text. */
public class DoubleUtil {
    /** a / b with two decimals, e.g. fen to yuan: getPrice(1234, 100) = "12.34". */
    public static String getPrice(int a, int b) {
        // HALF_UP at two places: 1235/1000 = 1.235 gives "1.24"; b = 0 throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
