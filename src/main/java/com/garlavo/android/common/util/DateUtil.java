package com.garlavo.android.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A null date formats as empty text.
 */
public class DateUtil {

    /**
     * Returns null unless the whole text matches the pattern strictly.
     */
    public static Date parse(final String text, final String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        final ParsePosition position = new ParsePosition(0);
        final Date date = format.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }

    // local: true formats in the device's default Locale, false in Locale.US.
    public static String format(final Date date, final String pattern, final boolean local) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, local ? Locale.getDefault() : Locale.US).format(date);
    }

    /**
     * Such as Dec.
     */
    public static String getMonthInAbbr(final Date date, final boolean local) {
        return format(date, "MMM", local);
    }

    /**
     * The day of the month, such as 7.
     */
    public static String getDay(final Date date, final boolean local) {
        return format(date, "d", local);
    }
}
