package util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the backend come as yyyy-MM-dd and are shown as dd/MM/yyyy; the year, month and day
 * parts name the log files of a day.
 */
public final class DateFormatter {

    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // Only the leading date is read, and text after it is ignored. Parsing is lenient, so
            // month 13 rolls into the next year. Unparseable text is returned unchanged.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * These use the device's time zone, so the year, month and day follow local time.
     */
    public static String getYear(long time) {
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date(time));
    }

    public static String getMonth(long time) {
        return new SimpleDateFormat("MM", Locale.US).format(new Date(time));
    }

    public static String getDay(long time) {
        return new SimpleDateFormat("dd", Locale.US).format(new Date(time));
    }
}
