package app.datetime;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats shared by the lists, charts and detail screens, and the conversions between
 * timestamps and display text. The formats without a time zone follow the device's zone; the UTC
 * ones are marked as such.
 */
public final class DateUtils {

    public static final SimpleDateFormat fullDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat minuteDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public static final SimpleDateFormat shortDateTime = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat slashMinute = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
    public static final SimpleDateFormat monthDayTime = new SimpleDateFormat("MM/dd HH:mm", Locale.US);
    public static final SimpleDateFormat monthDayShort = new SimpleDateFormat("MM/dd", Locale.US);
    public static final SimpleDateFormat utcDateTime = utc(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US));
    public static final SimpleDateFormat dottedDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    public static final SimpleDateFormat timeOnly = new SimpleDateFormat("HH:mm:ss", Locale.US);

    private static final SimpleDateFormat isoDate = utc(new SimpleDateFormat("yyyy-MM-dd", Locale.US));

    private DateUtils() {
    }

    private static SimpleDateFormat utc(SimpleDateFormat format) {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's zone.
     */
    public static String formatDateTime(long millis) {
        synchronized (fullDateTime) {
            return fullDateTime.format(new Date(millis));
        }
    }

    public static String getFormatDateTime(long millis) {
        return formatDateTime(millis);
    }

    /**
     * "yyyy-MM-dd HH:mm" in the device's zone, as shown on option history and share cards.
     */
    public static String formatDisplayDateTime(long millis) {
        synchronized (minuteDateTime) {
            return minuteDateTime.format(new Date(millis));
        }
    }

    /**
     * "yyyy-MM-dd" in the device's zone.
     */
    public static String formatDate(long millis) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(millis));
        }
    }

    /**
     * "yyyy-MM-dd" of the UTC day the timestamp falls on.
     */
    public static String formatIsoDate(long millis) {
        synchronized (isoDate) {
            return isoDate.format(new Date(millis));
        }
    }

    /**
     * "HH:mm:ss" in the device's zone.
     */
    public static String formatTime(long millis) {
        synchronized (timeOnly) {
            return timeOnly.format(new Date(millis));
        }
    }

    /**
     * A countdown as "HH:mm:ss". Negative durations show as "00:00:00"; hours go past 24 rather
     * than wrapping.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds % 3600L) / 60L, seconds % 60L);
    }

    /**
     * Moves the date by whole calendar days in the device's zone.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * "yyyy-MM-dd", the form parseDate reads back.
     */
    public static String format(Date date) {
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    /**
     * Reads a "yyyy-MM-dd" text; text in another form gives the current date.
     */
    public static Date parseDate(String text) {
        synchronized (dateFormat) {
            try {
                return dateFormat.parse(text);
            } catch (ParseException e) {
                return new Date();
            }
        }
    }

    /**
     * Reads an ISO 8601 timestamp such as "2024-05-01T08:00:00Z". Text that does not parse gives
     * the epoch.
     */
    public static Date parseUtcDate(String text) {
        try {
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException | RuntimeException e) {
            return new Date(0L);
        }
    }

    /**
     * An ISO 8601 timestamp shown as "yyyy-MM-dd HH:mm" in the device's zone; an empty or
     * unreadable value gives "--".
     */
    public static String formatUtcToDisplay(String text) {
        if (text == null || text.isEmpty()) {
            return "--";
        }
        try {
            return formatDisplayDateTime(ISO8601Utils.parse(text, new ParsePosition(0)).getTime());
        } catch (ParseException | RuntimeException e) {
            return "--";
        }
    }

    /**
     * The timestamp as ISO 8601 text with the device's zone offset, e.g.
     * "2024-05-01T16:00:00.000+08:00".
     */
    public static String getLocalTimeForISO8601(long millis) {
        return ISO8601Utils.format(new Date(millis), true, TimeZone.getDefault());
    }
}
