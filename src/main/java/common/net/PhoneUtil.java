/*
 * Checks mobile number format; matches needs the whole string, so "+8613812345678" fails.
 */
package common.net;

public class PhoneUtil {
    /** Mainland China mobile: 11 digits, starting 13–19. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
