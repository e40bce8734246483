package lunar;

import android.icu.util.Calendar;

/**
 * Tables for turning a solar date into a lunar one. newYearTable[0] is the first year covered;
 * newYearTable[i] for i of 1 and more is the solar date of the lunar new year of year
 * newYearTable[0] + i, packed as year << 9 | month << 5 | day. monthTable[i] describes lunar year
 * newYearTable[0] + i: bit 12 - k is set when its month k (counting from 0, the leap month in its
 * place) has 30 days, and bits 16 to 13 hold the number of the leap month.
 */
public final class LunarConverter {

    private static final int FIRST_YEAR = 1898;
    private static final int LAST_YEAR = 2101;

    public static final int[] newYearTable = new int[LAST_YEAR - FIRST_YEAR + 1];
    public static final int[] monthTable = new int[LAST_YEAR - FIRST_YEAR + 1];

    static {
        newYearTable[0] = FIRST_YEAR;
        for (int i = 0; i < monthTable.length; i++) {
            int year = FIRST_YEAR + i;
            if (i > 0) {
                int[] date = LunarTables.fromJulianDay(LunarTables.newYearJulianDay(year));
                newYearTable[i] = date[0] << 9 | date[1] << 5 | date[2];
            }
            int[] lengths = LunarTables.monthLengths(year);
            int bits = lengths[lengths.length - 1] << 13;
            for (int k = 0; k < lengths.length - 1; k++) {
                if (lengths[k] == 30) {
                    bits |= 1 << (12 - k);
                }
            }
            monthTable[i] = bits;
        }
    }

    private LunarConverter() {
    }

    /**
     * A running day count of a solar date (month 1 to 12); the difference of two counts is the
     * number of days between the dates.
     */
    public static long dayNumber(int year, int month, int day) {
        return LunarTables.toJulianDay(year, month, day);
    }

    /**
     * The solar {year, month (1 to 12), day} of a lunar date.
     */
    public static int[] lunarToSolar(int lunarYear, int month, int day, boolean leap) {
        return LunarTables.fromJulianDay(LunarTables.at(lunarYear, month, leap, day).get(Calendar.JULIAN_DAY));
    }
}
