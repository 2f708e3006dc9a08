package ru.rambler.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private DateFormatUtils() {
    }

    /**
     * Formats a Unix time in seconds as day and month, e.g. "5 марта". A null value gives "".
     */
    public static String formatDate(Long dateSeconds) {
        if (dateSeconds == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("d MMMM", Locale.getDefault());
        return formatter.format(new Date(dateSeconds * 1000L));
    }
}
