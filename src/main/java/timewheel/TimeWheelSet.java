package timewheel;

import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import lunar.LunarConverter;
import lunar.LunarFormat;

/**
 * The six wheels of the time picker (year, month, day, hour, minute, second) and the date range
 * they may show. The picker fills the wheels and their adapters; this class keeps them together
 * and reads the picked time back.
 */
public final class TimeWheelSet {

    /** The format of getTime's text. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public final LinearLayout view;
    /** Which of the six wheels show. */
    public final boolean[] type;
    /** The text gravity of each of the six wheels. */
    public final int[] gravity;
    public final int textSize;

    public boolean lunar;
    public int startYear = 1900;
    public int endYear = 2100;
    public int startMonth = 1;
    public int endMonth = 12;
    public int startDay = 1;
    public int endDay = 31;
    /** The solar year the wheels were last set to. */
    public int currentYear;

    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView secondWheel;

    /**
     * gravity holds one text gravity per wheel, in wheel order.
     */
    public TimeWheelSet(LinearLayout view, boolean[] type, int[] gravity, int textSize) {
        this.view = view;
        this.type = type;
        this.gravity = gravity;
        this.textSize = textSize;
    }

    /**
     * Gives every wheel the content text size, once all six exist.
     */
    public void finishSetup() {
        yearWheel.setTextSize(textSize);
        monthWheel.setTextSize(textSize);
        dayWheel.setTextSize(textSize);
        hourWheel.setTextSize(textSize);
        minuteWheel.setTextSize(textSize);
        secondWheel.setTextSize(textSize);
    }

    /**
     * The picked time as "year-month-day hour:minute:second", which dateFormat parses. A lunar
     * pick is turned into its solar date first.
     */
    public String getTime() {
        int year = yearWheel.getCurrentItem() + startYear;
        int month;
        int day;
        if (lunar) {
            int item = monthWheel.getCurrentItem();
            int leapMonth = LunarFormat.leapMonth(year);
            boolean leap = false;
            // Month items run 1, 2, ..., L, leap L, L + 1, ..., so items after L are one ahead.
            if (leapMonth != 0 && item > leapMonth - 1) {
                leap = item == leapMonth;
                month = leap ? leapMonth : item;
            } else {
                month = item + 1;
            }
            int[] solar = LunarConverter.lunarToSolar(year, month, dayWheel.getCurrentItem() + 1, leap);
            year = solar[0];
            month = solar[1];
            day = solar[2];
        } else {
            // The month wheel starts at startMonth only in the first year of the range, and the
            // day wheel at startDay only in the range's first month.
            month = monthWheel.getCurrentItem() + (year == startYear ? startMonth : 1);
            day = dayWheel.getCurrentItem() + (year == startYear && month == startMonth ? startDay : 1);
        }
        return year + "-" + month + "-" + day + " " + hourWheel.getCurrentItem() + ":"
                + minuteWheel.getCurrentItem() + ":" + secondWheel.getCurrentItem();
    }
}
