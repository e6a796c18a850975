/*
 * Exact decimal shift with no rounding: 5 → "0.05", -250 → "-2.50".
 */
package p.a.y.e.a.s.e.net;

import java.math.BigDecimal;

/** Cents to a yuan text with two decimals: 1250 → "12.50". */
public class AmountFormatter {
    public static String format(int cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).toPlainString();
    }
}
