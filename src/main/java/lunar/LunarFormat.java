package lunar;

import java.util.ArrayList;

/**
 * Names and month lengths of the lunar calendar for the years 1900 to 2100.
 */
public final class LunarFormat {

    /** The first year that yearInfo describes. */
    public static final int FIRST_YEAR = 1900;

    /** The ten heavenly stems, which name a year together with the branches. */
    public static final String[] stems = {
            "\u7532", "\u4e59", "\u4e19", "\u4e01", "\u620a",
            "\u5df1", "\u5e9a", "\u8f9b", "\u58ec", "\u7678"};

    /** The twelve earthly branches. */
    public static final String[] branches = {
            "\u5b50", "\u4e11", "\u5bc5", "\u536f", "\u8fb0", "\u5df3",
            "\u5348", "\u672a", "\u7533", "\u9149", "\u620c", "\u4ea5"};

    /**
     * One entry a year from 1900: bits 15 down to 4 are set for the 30-day months among months 1
     * to 12, bit 16 for a 30-day leap month, and bits 3 to 0 hold the leap month's number.
     */
    public static final long[] yearInfo = buildYearInfo();

    private static final String[] MONTH_NAMES = {
            "\u6b63", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d",
            "\u4e03", "\u516b", "\u4e5d", "\u5341", "\u51ac", "\u814a"};

    private static final String[] DIGITS = {
            "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94",
            "\u516d", "\u4e03", "\u516b", "\u4e5d", "\u5341"};

    private LunarFormat() {
    }

    private static long[] buildYearInfo() {
        long[] info = new long[2100 - FIRST_YEAR + 1];
        for (int i = 0; i < info.length; i++) {
            int[] lengths = LunarTables.monthLengths(FIRST_YEAR + i);
            int leapMonth = lengths[lengths.length - 1];
            long value = leapMonth;
            int month = 1;
            for (int index = 0; index < lengths.length - 1; index++) {
                boolean big = lengths[index] == 30;
                if (leapMonth != 0 && index == leapMonth) {
                    // The month right after month leapMonth is the leap month.
                    if (big) {
                        value |= 0x10000;
                    }
                    continue;
                }
                if (big) {
                    value |= 0x10000 >> month;
                }
                month++;
            }
            info[i] = value;
        }
        return info;
    }

    private static long info(int year) {
        return yearInfo[year - FIRST_YEAR];
    }

    /**
     * The number of the year's leap month, 0 when it has none.
     */
    public static int leapMonth(int year) {
        return (int) (info(year) & 0xf);
    }

    /**
     * The length of the year's leap month, 0 when it has none.
     */
    public static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (info(year) & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * The length of month 1 to 12 (not the leap month) of the year.
     */
    public static int monthDays(int year, int month) {
        return (info(year) & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * The year's month names in order, the leap month after the month it repeats.
     */
    public static ArrayList<String> monthNames(int year) {
        ArrayList<String> names = new ArrayList<>();
        int leap = leapMonth(year);
        for (int month = 1; month <= 12; month++) {
            names.add(MONTH_NAMES[month - 1] + "\u6708");
            if (month == leap) {
                names.add("\u95f0" + MONTH_NAMES[month - 1] + "\u6708");
            }
        }
        return names;
    }

    /**
     * The names of the first count days of a lunar month, "\u521d\u4e00" onwards.
     */
    public static ArrayList<String> dayNames(int count) {
        ArrayList<String> names = new ArrayList<>();
        for (int day = 1; day <= count; day++) {
            names.add(dayName(day));
        }
        return names;
    }

    private static String dayName(int day) {
        if (day <= 10) {
            return "\u521d" + DIGITS[day - 1];
        }
        if (day < 20) {
            return "\u5341" + DIGITS[day - 11];
        }
        if (day == 20) {
            return "\u4e8c\u5341";
        }
        if (day < 30) {
            return "\u5eff" + DIGITS[day - 21];
        }
        return "\u4e09\u5341";
    }
}
