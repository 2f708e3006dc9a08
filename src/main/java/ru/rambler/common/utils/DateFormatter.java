package ru.rambler.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Formats a Unix time in seconds as a full date, e.g. "5 марта 1990".
     */
    public static String formatDate(long dateSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        return formatter.format(new Date(dateSeconds * 1000L));
    }
}
