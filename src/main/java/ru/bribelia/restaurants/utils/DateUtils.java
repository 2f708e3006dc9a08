/*
 * Parses server date strings and formats dates for display, all with SimpleDateFormat in the
 * device's default locale. On bad input parseIsoDate returns the current time and the other
 * parsers return null, so none of them throws a ParseException. Every method builds its own
 * formatter except formatRelativeDate, which shares a static one.
 */
package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.os.ParcelFormatException;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.bribelia.restaurants.R;

public class DateUtils {

    private static final String tag = DateUtils.class.getSimpleName();

    private static final SimpleDateFormat dateFormat;

    static {
        dateFormat = new SimpleDateFormat("dd MMMM yyyy г.", Locale.getDefault());
    }

    public Date parseIsoDate(String srcDate) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // This current time is returned when parsing fails, including for a null string, so a
        // failure shows up as the current time.
        Date date = new Date();

        try {
            date = sdf.parse(srcDate);
        } catch (Exception e) {
            Log.e(tag, "date parsing error", e);
        }

        return date;
    }

    public String formatRelativeDate(Long dateSeconds, Context context) {
        Calendar reviewDateCal = Calendar.getInstance();
        // dateSeconds counts seconds since the epoch, and a null value fails on unboxing.
        reviewDateCal.setTimeInMillis(dateSeconds * 1000L);

        Calendar currentCalendar = Calendar.getInstance();
        if (reviewDateCal.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && reviewDateCal.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.today);
        }
        // Stepping back one day lets Calendar cross month and year boundaries, so the last day of
        // the previous year still reads as yesterday on the first day of a new one.
        currentCalendar.add(Calendar.DATE, -1);
        if (reviewDateCal.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && reviewDateCal.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.yesterday);
        } else {
            return dateFormat.format(reviewDateCal.getTime());
        }
    }

    public Date parseDateWithZone(String dateToParse) {
        String pattern = "yyyy-MM-dd HH:mm:ssZ";
        return parseWithPattern(dateToParse, pattern);
    }

    public Date parseDateMicros(String micros) {
        String pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        // SimpleDateFormat reads all fraction digits as milliseconds, so .123456 would add 123456
        // ms. The regex keeps three digits, turning 12:30:45.123456 into 12:30:45.123.
        return parseWithPattern(micros == null ? null : micros.replaceFirst("(\\.\\d{3})\\d+", "$1"), pattern);
    }

    /**
     * Returns null for a null string or one that does not match the pattern; the parse error is
     * only printed.
     */
    private Date parseWithPattern(String micros, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                pattern,
                Locale.getDefault());
        Date date = null;
        if (micros != null) {
            try {
                date = formatter.parse(micros);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String formatDayMonth(Date dateToFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "d MMMM",
                Locale.getDefault());
        return formatter.format(dateToFormat);
    }

    /**
     * Returns an empty string for null.
     */
    public String formatFullDate(Date dateToFormat) {
        String result = "";
        if (dateToFormat != null) {
            try {
                SimpleDateFormat dt = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
                result = dt.format(dateToFormat);
            } catch (ParcelFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String formatTime(Date dateToFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "HH:mm",
                Locale.getDefault());
        return formatter.format(dateToFormat);
    }

    public static String formatDateTime(Date dateToFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "dd.MM.yyyy в HH:mm ",
                Locale.getDefault());
        return formatter.format(dateToFormat);
    }

}
