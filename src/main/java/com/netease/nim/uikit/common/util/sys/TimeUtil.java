/*
 * Parses date strings with a pattern and formats message times relative to the current day.
 */
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    /** Milliseconds of the date in the given pattern, -1 when it does not parse. */
    public static long getDateFromFormatString(String date, String pattern) {
        try {
            // Locale.CHINA fixes the pattern symbols whatever the device language, while the
            // device time zone still applies.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", else "yyyy年M月d日"; abbreviate drops the time. */
    public static String getTimeShowString(long ms, boolean abbreviate) {
        Calendar now = Calendar.getInstance(), t = Calendar.getInstance();
        t.setTimeInMillis(ms);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(t.getTime());
        boolean sameYear = now.get(Calendar.YEAR) == t.get(Calendar.YEAR);
        // The day difference is used only when both times fall in the same year. So 31 December
        // seen on 1 January is not "昨天"; it gets the full year format. A future time gives a
        // negative difference and falls through to a date.
        int days = now.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
        if (sameYear && days == 0) return time;
        String day = sameYear && days == 1 ? "昨天" : new SimpleDateFormat(sameYear ? "M月d日" : "yyyy年M月d日", Locale.CHINA).format(t.getTime());
        // Other years never show the time, whatever abbreviate says.
        return abbreviate || !sameYear ? day : day + " " + time;
    }
}
