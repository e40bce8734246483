package lunar;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

/**
 * Lunar calendar data for the picker, worked out once from the platform's Chinese calendar. Dates
 * are taken in China's time zone, where the calendar is defined.
 */
final class LunarTables {

    /**
     * Gregorian year N is year N + 2637 of the Chinese calendar's count, which the calendar
     * splits into 60-year cycles (its ERA field) and a year within the cycle (YEAR, 1 to 60).
     */
    private static final int CYCLE_YEAR_OFFSET = 2637;

    private LunarTables() {
    }

    static ChineseCalendar newCalendar() {
        return new ChineseCalendar(TimeZone.getTimeZone("GMT+8"));
    }

    private static int cycle(int lunarYear) {
        return (lunarYear + CYCLE_YEAR_OFFSET - 1) / 60 + 1;
    }

    private static int yearInCycle(int lunarYear) {
        return (lunarYear + CYCLE_YEAR_OFFSET - 1) % 60 + 1;
    }

    /**
     * A calendar standing on the given day of a lunar month; month is 1 to 12.
     */
    static ChineseCalendar at(int lunarYear, int month, boolean leap, int day) {
        ChineseCalendar calendar = newCalendar();
        calendar.clear();
        calendar.set(Calendar.ERA, cycle(lunarYear));
        calendar.set(Calendar.YEAR, yearInCycle(lunarYear));
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    /**
     * The lengths of the months of one lunar year in order, the leap month in its place; the
     * last element is the number of the leap month, 0 when the year has none.
     */
    static int[] monthLengths(int lunarYear) {
        ChineseCalendar calendar = at(lunarYear, 1, false, 1);
        int cycle = cycle(lunarYear);
        int yearInCycle = yearInCycle(lunarYear);
        int[] lengths = new int[14];
        int count = 0;
        int leapMonth = 0;
        while (calendar.get(Calendar.ERA) == cycle && calendar.get(Calendar.YEAR) == yearInCycle && count < 13) {
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                leapMonth = calendar.get(Calendar.MONTH) + 1;
            }
            lengths[count++] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.MONTH, 1);
        }
        int[] result = new int[count + 1];
        System.arraycopy(lengths, 0, result, 0, count);
        result[count] = leapMonth;
        return result;
    }

    /**
     * The Julian day number of the lunar new year of the given year.
     */
    static int newYearJulianDay(int lunarYear) {
        return at(lunarYear, 1, false, 1).get(Calendar.JULIAN_DAY);
    }

    /**
     * Gregorian {year, month (1 to 12), day} of a Julian day number.
     */
    static int[] fromJulianDay(int julianDay) {
        int a = julianDay + 32044;
        int b = (4 * a + 3) / 146097;
        int c = a - 146097 * b / 4;
        int d = (4 * c + 3) / 1461;
        int e = c - 1461 * d / 4;
        int m = (5 * e + 2) / 153;
        int day = e - (153 * m + 2) / 5 + 1;
        int month = m + 3 - 12 * (m / 10);
        int year = 100 * b + d - 4800 + m / 10;
        return new int[]{year, month, day};
    }

    /**
     * The Julian day number of a Gregorian date, month 1 to 12.
     */
    static int toJulianDay(int year, int month, int day) {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }
}
