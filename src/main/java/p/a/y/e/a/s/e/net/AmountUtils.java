/*
 * Any third decimal is cut off, not rounded: "0.019" → 1. Non-numeric text throws
 * NumberFormatException.
 */
package p.a.y.e.a.s.e.net;

import java.math.BigDecimal;

/** Yuan text to whole cents: "12.5" → 1250. */
public class AmountUtils {
    public static long toCents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValue();
    }
}
