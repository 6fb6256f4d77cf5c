package com.welnodex.yigou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as the server writes them: yyyy-MM-dd HH:mm:ss.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * @return the time in milliseconds, or 0 when the text is not such a date
     */
    public static long parseDateMS(String date) {
        if (date == null) return 0;
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
