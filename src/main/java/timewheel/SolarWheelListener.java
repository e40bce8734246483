/*
 * Resets the month and day wheels of a TimeWheelSet after the year or month wheel settles. A year
 * pick first rebuilds the month list from the range's end months. Both kinds then rebuild the day
 * list from the month's length and the range's end days. A wheel whose current item falls past its
 * new, shorter list is moved to the last item.
 */
package timewheel;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

import numberwheel.NumberWheelAdapter;

/**
 * Rebuilds the solar month and day wheels when the year (kind 0) or the month (kind 1) changes,
 * so that only dates inside the range can be picked and each month shows its own number of days.
 */
public final class SolarWheelListener implements OnItemSelectedListener {

    public final TimeWheelSet wheels;
    /** Months with 31 days, as "1" to "12". */
    public final List<String> bigMonths;
    /** Months with 30 days. */
    public final List<String> smallMonths;
    public final int kind;

    public SolarWheelListener(TimeWheelSet wheels, List<String> bigMonths, List<String> smallMonths, int kind) {
        this.wheels = wheels;
        this.bigMonths = bigMonths;
        this.smallMonths = smallMonths;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int index) {
        TimeWheelSet w = this.wheels;
        int year;
        // The index is the year wheel's item, so index 3 with startYear 2020 gives 2023.
        if (kind == 0) {
            year = index + w.startYear;
            w.currentYear = year;
            int firstMonth;
            int lastMonth;
            // A one-year range limits both ends; otherwise only the first year starts at
            // startMonth and only the last year ends at endMonth.
            if (w.startYear == w.endYear) {
                firstMonth = w.startMonth;
                lastMonth = w.endMonth;
            } else if (year == w.startYear) {
                firstMonth = w.startMonth;
                lastMonth = 12;
            } else if (year == w.endYear) {
                firstMonth = 1;
                lastMonth = w.endMonth;
            } else {
                firstMonth = 1;
                lastMonth = 12;
            }
            w.monthWheel.setAdapter(new NumberWheelAdapter(firstMonth, lastMonth));
            // An item of 11 over a list of 10 to 12, which has items 0 to 2, moves to item 2.
            if (w.monthWheel.getCurrentItem() > lastMonth - firstMonth) {
                w.monthWheel.setCurrentItem(lastMonth - firstMonth);
            }
        } else {
            year = w.yearWheel.getCurrentItem() + w.startYear;
        }
        // Month items count from startMonth only in the first year, as getTime reads them.
        int month = w.monthWheel.getCurrentItem() + (year == w.startYear ? w.startMonth : 1);
        int monthLength = monthLength(year, month);
        int firstDay = 1;
        int lastDay = monthLength;
        if (year == w.startYear && month == w.startMonth) {
            firstDay = w.startDay;
        }
        if (year == w.endYear && month == w.endMonth) {
            // endDay may be more than the month's length, such as 31 in a 30-day month, so it is
            // capped.
            lastDay = Math.min(w.endDay, monthLength);
        }
        w.dayWheel.setAdapter(new NumberWheelAdapter(firstDay, lastDay));
        if (w.dayWheel.getCurrentItem() > lastDay - firstDay) {
            w.dayWheel.setCurrentItem(lastDay - firstDay);
        }
    }

    private int monthLength(int year, int month) {
        if (bigMonths.contains(String.valueOf(month))) {
            return 31;
        }
        if (smallMonths.contains(String.valueOf(month))) {
            return 30;
        }
        // Gregorian rule for February: 2000 is a leap year, 1900 is not.
        boolean leapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        return leapYear ? 29 : 28;
    }
}
