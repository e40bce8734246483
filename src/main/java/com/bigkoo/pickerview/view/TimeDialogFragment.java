/*
 * Shows a bottom sheet that cannot be cancelled, whose six wheels (year, month, day, hour, minute,
 * second) let the user pick a date and time in either the solar or the lunar calendar, all
 * configured from a PickerOptions passed in the fragment arguments. onCreate reads the options,
 * onCreateDialog keeps the sheet behavior so onStart can expand it, and onCreateView builds the
 * header and the wheels. Inside onCreateView, initDateRange first narrows the year, month and day
 * bounds held on the shared TimeWheelSet and may replace pickerOptions.date; only then is the
 * opening date read and the wheel adapters filled. Either header button calls its listener from
 * the options and then dismisses the sheet.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import res.LayoutIds;
import res.StringIds;
import res.StyleIds;
import res.ViewIds;

import listwheel.ListWheelAdapter;

import lunar.LunarConverter;
import lunar.LunarFormat;

import dispatch2.DispatchingListener;

import numberwheel.NumberWheelAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timewheel.SolarWheelListener;
import timewheel.TimeWheelSet;

/**
 * Bottom sheet for picking a date and time.
 */

public class TimeDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateDialog and read in onStart; it stays null until the dialog exists, which is
     * why onStart checks it.
     */
    public BottomSheetBehavior behavior;

    /**
     * Same value as the base class constant, passed to setStyle in onCreate.
     */
    public static final int STYLE_NORMAL = BottomSheetDialogFragment.STYLE_NORMAL;

    public LinearLayout pickerLayout;
    public TextView titleView;
    public Button submitButton;
    public Button cancelButton;
    /**
     * Filled from the fragment arguments in onCreate; initDateRange can overwrite its date field,
     * so anything reading it later sees the adjusted value.
     */
    public PickerOptions pickerOptions;  // 配置类
    /**
     * Holds the six wheel views plus the start and end year, month and day bounds that
     * initDateRange writes and the wheel setup in onCreateView reads.
     */
    public TimeWheelSet timeWheels;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here, before the dialog is created, so the theme takes effect on it.
        setStyle(STYLE_NORMAL, StyleIds.CustomBottomSheetDialogTheme);
        // isCancelable is overridden to return false, so back press and outside touch do not close
        // the sheet; only the header buttons do.
        setCancelable(isCancelable());
        // Arguments must be set and must hold a PickerOptions under the key "pickerOptions"; with
        // no arguments getArguments returns null and the next line throws.
        Bundle bundle = getArguments();
        pickerOptions = bundle.getParcelable("pickerOptions");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds; its behavior is
        // kept for onStart.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        behavior = dialog.getBehavior();
        return dialog;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.pickerview_time, container, false);
        this.titleView = (TextView) view.findViewById(ViewIds.tvTitle);
        // This local holds the top bar layout; only its background color is set below, from
        // bgColorTitle.
        RelativeLayout btnSubmit = (RelativeLayout) view.findViewById(ViewIds.rv_topbar);
        this.submitButton = (Button) view.findViewById(ViewIds.btnSubmit);
        this.cancelButton = (Button) view.findViewById(ViewIds.btnCancel);
        // onClick tells the two buttons apart by these tags, so the strings must match the ones
        // compared there.
        this.submitButton.setTag("submit");
        this.cancelButton.setTag("cancel");
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // TextUtils.isEmpty treats null and "" alike, so a missing confirm or cancel text falls
        // back to the string resource, while a missing title shows as blank.
        this.submitButton.setText(TextUtils.isEmpty(pickerOptions.textContentConfirm) ? getResources().getString(StringIds.pickerview_submit) : pickerOptions.textContentConfirm);
        this.cancelButton.setText(TextUtils.isEmpty(pickerOptions.textContentCancel) ? getResources().getString(StringIds.pickerview_cancel) : pickerOptions.textContentCancel);
        this.titleView.setText(TextUtils.isEmpty(pickerOptions.textContentTitle) ? "" : pickerOptions.textContentTitle);
        this.submitButton.setTextColor(pickerOptions.textColorConfirm);
        this.cancelButton.setTextColor(pickerOptions.textColorCancel);
        this.titleView.setTextColor(pickerOptions.textColorTitle);
        btnSubmit.setBackgroundColor(pickerOptions.bgColorTitle);
        this.submitButton.setTextSize(pickerOptions.textSizeSubmitCancel);
        this.cancelButton.setTextSize(pickerOptions.textSizeSubmitCancel);
        this.titleView.setTextSize(pickerOptions.textSizeTitle);
        this.pickerLayout = (LinearLayout) view.findViewById(ViewIds.timepicker);
        this.pickerLayout.setBackgroundColor(pickerOptions.bgColorWheel);

        // The wheel container, the per-column visibility flags, the per-wheel gravity and the
        // content text size go to the shared wheel set; type and gravity must each hold six
        // entries, which is checked further down.
        timeWheels = new TimeWheelSet(pickerLayout, pickerOptions.type, pickerOptions.textGravity, pickerOptions.textSizeContent);
        // This flag picks the lunar or solar branch of the wheel setup below.
        timeWheels.lunar = pickerOptions.isLunarCalendar;

        // 设置开始年份和结束年份
        if (pickerOptions.startYear != 0 && pickerOptions.endYear != 0
                && pickerOptions.startYear <= pickerOptions.endYear) {
            // Year bounds are copied only when both are nonzero and ordered: 2000 and 2030 are
            // used, while 2030 and 2000, or any zero, leave the wheel set's own bounds.
            // initDateRange may still override them from startDate and endDate.
            timeWheels.startYear = pickerOptions.startYear;
            timeWheels.endYear = pickerOptions.endYear;
        }

        // 开始日期和结束日期都有
        if (pickerOptions.startDate != null && pickerOptions.endDate != null) {
            // A reversed range fails at once; two equal instants pass.
            if (pickerOptions.startDate.getTimeInMillis() > pickerOptions.endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                initDateRange();
            }
        }
        // 只有开始日期
        else if (pickerOptions.startDate != null) {
            // With only a start date, years before 1900 are rejected before any bound changes.
            int year = pickerOptions.startDate.get(Calendar.YEAR);
            if (year < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            } else {
                initDateRange();
            }
        }
        // 只有结束日期
        else if (pickerOptions.endDate != null) {
            int year = pickerOptions.endDate.get(Calendar.YEAR);

            // With only an end date, years after 2100 are rejected.
            if (year > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            } else {
                initDateRange();
            }
        }
        // 开始日期和结束日期都没有
        else {
            // Called on every path, even with no dates at all, because it also settles
            // pickerOptions.date, which the block below reads.
            initDateRange();
        }


        Calendar calendar = Calendar.getInstance();

        int year, month, day, hour, minute, second;
        // date may already have been replaced by initDateRange; with no start date, no end date
        // and no date set, the wheels open on the current time.
        if (pickerOptions.date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            // month stays 0-based here; each branch below adds one where it needs a 1-based month.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        } else {
            year = pickerOptions.date.get(Calendar.YEAR);
            // Calendar 的月份是从0开始算的，0代表1月
            month = pickerOptions.date.get(Calendar.MONTH);
            day = pickerOptions.date.get(Calendar.DAY_OF_MONTH);
            hour = pickerOptions.date.get(Calendar.HOUR_OF_DAY);
            minute = pickerOptions.date.get(Calendar.MINUTE);
            second = pickerOptions.date.get(Calendar.SECOND);
        }

        // Local aliases only; every branch below writes the wheel views back into this shared set.
        TimeWheelSet wheels = this.timeWheels;
        boolean lunar = wheels.lunar;
        boolean[] type = wheels.type;
        int[] gravity = wheels.gravity;
        View root = wheels.view;
        if (lunar) {
            // 公历转农历: {年, 月, 日, 是否闰月}
            month++;
            // month was made 1-based just above so the packed key and the dayNumber calls use
            // calendar month numbers; lunarDate gathers year, month, day and a leap flag.
            int[] lunarDate = new int[4];
            int[] newYearTable = LunarConverter.newYearTable;
            // Entries of newYearTable are compared against the packed key year << 9 | month << 5 |
            // day and unpacked with the same shifts below; the first entry's value is used as the
            // base year, so the index is the offset of the year from it.
            int yearIndex = year - newYearTable[0];
            // If that year's entry lies after the given date, the date belongs to the previous
            // lunar year, so the index steps back by one.
            if (newYearTable[yearIndex] > (year << 9 | month << 5 | day)) {
                yearIndex--;
            }
            int newYear = newYearTable[yearIndex];
            // Number of days from the entry's date to the given date, taken as the difference of
            // two dayNumber results.
            long offset = LunarConverter.dayNumber(year, month, day) - LunarConverter.dayNumber((0x1ffe00 & newYear) >> 9, (newYear & 0x1e0) >> 5, (newYear & 0x1f) >> 0);
            int monthBits = LunarConverter.monthTable[yearIndex];
            // Bits 13 to 16 of the month word give the leap month number, 0 when there is none;
            // bits 12 down to 0 are read by the loop below as month lengths.
            int leapMonth = (0x1e000 & monthBits) >> 13;
            int lunarYear = yearIndex + newYearTable[0];
            // remaining is the 1-based day within the lunar year.
            long remaining = offset + 1L;
            int lunarMonth = 1;
            // Walks the months from bit 12 down: a set bit means 30 days, a clear one 29. For
            // offset 40, remaining is 41; if the first month has 30 days, 41 > 30 moves to month 2
            // with 11 left, and 11 fits in month 2, so the loop stops at month 2, day 11.
            for (int index = 0; index < 13; index++) {
                int shift = 12 - index;
                long monthLength = (monthBits & 1 << shift) >> shift == 1 ? 30 : 29;
                if (remaining <= monthLength) {
                    break;
                }
                lunarMonth++;
                remaining -= monthLength;
            }
            int lunarDay = (int) remaining;
            lunarDate[0] = lunarYear;
            lunarDate[1] = lunarMonth;
            int isLeap;
            // The count includes the leap month, so past it the number drops by one. With
            // leapMonth 3, a count of 4 becomes month 3 flagged as leap, and a count of 5 becomes
            // month 4, not leap.
            if (leapMonth != 0 && lunarMonth > leapMonth) {
                lunarDate[1] = lunarMonth - 1;
                if (lunarMonth == leapMonth + 1) {
                    isLeap = 1;
                } else {
                    isLeap = 0;
                }
            } else {
                isLeap = 0;
            }
            lunarDate[2] = lunarDay;
            lunarDate[3] = isLeap;
            // 0-based month used by the wheels and the LunarFormat lookups.
            int monthIndex = lunarDate[1] - 1;
            boolean leap = isLeap == 1;

            WheelView yearWheel = wheels.yearWheel = (WheelView) root.findViewById(ViewIds.year);
            int startYear = wheels.startYear;
            int endYear = wheels.endYear;
            long[] yearInfo = LunarFormat.yearInfo;
            ArrayList<String> years = new ArrayList<>();
            // Adds one entry per year from startYear up to but not including endYear; the loop
            // advances only the local copy, so wheels.startYear stays intact for the index math
            // below.
            for (; startYear < endYear; startYear++) {
                int cycle = startYear - 4;
                Object yearName = androidx.room.AppHelpers.appendTwo(new StringBuilder().append(LunarFormat.stems[cycle % 10]), LunarFormat.branches[cycle % 12], "\u5e74");
                years.add(String.format("%s(%d)", yearName, startYear));
            }
            yearWheel.setAdapter(new ListWheelAdapter(years, 4));
            wheels.yearWheel.setLabel("");
            // The selection is the lunar year's offset from wheels.startYear, which matches the
            // list position because the list begins at that year.
            wheels.yearWheel.setCurrentItem(lunarYear - wheels.startYear);

            WheelView monthWheel = wheels.monthWheel = (WheelView) root.findViewById(ViewIds.month);
            ArrayList months = LunarFormat.monthNames(lunarYear);
            monthWheel.setAdapter(new ListWheelAdapter(months, 4));
            wheels.monthWheel.setLabel("");
            int leapMonthOfYear = LunarFormat.leapMonth(lunarYear);
            // When the year has a leap month and the date is past it, or is the leap month itself,
            // the selection is one slot later than the plain month index.
            if (leapMonthOfYear != 0 && (monthIndex > leapMonthOfYear - 1 || leap)) {
                wheels.monthWheel.setCurrentItem(monthIndex + 1);
            } else {
                wheels.monthWheel.setCurrentItem(monthIndex);
            }

            wheels.dayWheel = (WheelView) root.findViewById(ViewIds.day);
            // The day list length comes from monthDays for this month index when the year has no
            // leap month, otherwise from leapDays for the year.
            if (LunarFormat.leapMonth(lunarYear) == 0) {
                ArrayList days = LunarFormat.dayNames(LunarFormat.monthDays(lunarYear, monthIndex));
                wheels.dayWheel.setAdapter(new ListWheelAdapter(days, 4));
            } else {
                ArrayList days = LunarFormat.dayNames(LunarFormat.leapDays(lunarYear));
                wheels.dayWheel.setAdapter(new ListWheelAdapter(days, 4));
            }
            wheels.dayWheel.setLabel("");
            // Days are 1-based while wheel items are 0-based.
            wheels.dayWheel.setCurrentItem(lunarDay - 1);

            (wheels.hourWheel = (WheelView) root.findViewById(ViewIds.hour)).setAdapter(new NumberWheelAdapter(0, 23));
            // Hour, minute and second ranges start at 0, so each raw value is also the item index.
            wheels.hourWheel.setCurrentItem(hour);
            (wheels.minuteWheel = (WheelView) root.findViewById(ViewIds.min)).setAdapter(new NumberWheelAdapter(0, 59));
            wheels.minuteWheel.setCurrentItem(minute);
            (wheels.secondWheel = (WheelView) root.findViewById(ViewIds.second)).setAdapter(new NumberWheelAdapter(0, 59));
            wheels.secondWheel.setCurrentItem(second);
            // gravity and type are indexed 0 to 5 as year, month, day, hour, minute, second; any
            // other length stops setup here with an exception.
            if (gravity.length != 6) {
                throw new RuntimeException("gravity[] length is not 6");
            }
            wheels.yearWheel.setGravity(gravity[0]);
            wheels.monthWheel.setGravity(gravity[1]);
            wheels.dayWheel.setGravity(gravity[2]);
            wheels.hourWheel.setGravity(gravity[3]);
            wheels.minuteWheel.setGravity(gravity[4]);
            wheels.secondWheel.setGravity(gravity[5]);
            // Only the year and month wheels get selection listeners, told apart by the indexes 0
            // and 1.
            wheels.yearWheel.setOnItemSelectedListener(new DispatchingListener(wheels, 0));
            wheels.monthWheel.setOnItemSelectedListener(new DispatchingListener(wheels, 1));
            if (type.length != 6) {
                throw new RuntimeException("type[] length is not 6");
            }
            // A hidden column uses GONE, so it takes no space in the layout.
            wheels.yearWheel.setVisibility(type[0] ? View.VISIBLE : View.GONE);
            wheels.monthWheel.setVisibility(type[1] ? View.VISIBLE : View.GONE);
            wheels.dayWheel.setVisibility(type[2] ? View.VISIBLE : View.GONE);
            wheels.hourWheel.setVisibility(type[3] ? View.VISIBLE : View.GONE);
            wheels.minuteWheel.setVisibility(type[4] ? View.VISIBLE : View.GONE);
            wheels.secondWheel.setVisibility(type[5] ? View.VISIBLE : View.GONE);
            // Called last, once every wheel is assigned and styled by gravity and visibility.
            wheels.finishSetup();
        } else {
            // 大月和小月
            String[] bigMonthNames = {"1", "3", "5", "7", "8", "10", "12"};
            // 1-based month numbers kept as strings and matched with String.valueOf(month);
            // February is in neither list and is settled by the leap-year test. The same lists go
            // to the solar listeners.
            String[] smallMonthNames = {"4", "6", "9", "11"};
            List<String> bigMonths = Arrays.asList(bigMonthNames);
            List<String> smallMonths = Arrays.asList(smallMonthNames);
            // The selected year is kept on the wheel set.
            wheels.currentYear = year;

            WheelView yearWheel = wheels.yearWheel = (WheelView) root.findViewById(ViewIds.year);
            int startYear = wheels.startYear;
            int endYear = wheels.endYear;
            // Year values run from startYear through endYear inclusive, so the item index is year
            // minus startYear; for 2000 to 2030 and year 2024 that is item 24.
            yearWheel.setAdapter(new NumberWheelAdapter(startYear, endYear));
            wheels.yearWheel.setCurrentItem(year - wheels.startYear);

            WheelView monthWheel = (WheelView) root.findViewById(ViewIds.month);
            wheels.monthWheel = monthWheel;
            // The month range depends on where the year falls. Single-year range: startMonth to
            // endMonth. First year: startMonth to 12, index month + 1 - startMonth, so startMonth
            // 3 and month 4 (May) give item 2, value 5. Last year: 1 to endMonth. Other years: 1
            // to 12. In the last two cases the 0-based month is already the index.
            if (startYear == endYear) {
                monthWheel.setAdapter(new NumberWheelAdapter(wheels.startMonth, wheels.endMonth));
                wheels.monthWheel.setCurrentItem(month + 1 - wheels.startMonth);
            } else if (year == startYear) {
                monthWheel.setAdapter(new NumberWheelAdapter(wheels.startMonth, 12));
                wheels.monthWheel.setCurrentItem(month + 1 - wheels.startMonth);
            } else if (year == endYear) {
                monthWheel.setAdapter(new NumberWheelAdapter(1, wheels.endMonth));
                wheels.monthWheel.setCurrentItem(month);
            } else {
                monthWheel.setAdapter(new NumberWheelAdapter(1, 12));
                wheels.monthWheel.setCurrentItem(month);
            }

            wheels.dayWheel = (WheelView) root.findViewById(ViewIds.day);
            // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 2000 is a leap
            // year, 1900 is not.
            boolean isLeapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
            // Day ranges follow the same four cases as months, using the 1-based month. When start
            // and end share the year and month, the wheel runs from startDay to endDay, with
            // endDay capped at the month length, so an end of 31 in April becomes 30.
            if (startYear == endYear && wheels.startMonth == wheels.endMonth) {
                // 同一年同一个月
                month++;
                if (bigMonths.contains(String.valueOf(month))) {
                    if (wheels.endDay > 31) {
                        // The cap is written back to the shared endDay, so later readers of the
                        // set see the capped value.
                        wheels.endDay = 31;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(wheels.startDay, wheels.endDay));
                } else if (smallMonths.contains(String.valueOf(month))) {
                    if (wheels.endDay > 30) {
                        wheels.endDay = 30;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(wheels.startDay, wheels.endDay));
                } else if (isLeapYear) {
                    if (wheels.endDay > 29) {
                        wheels.endDay = 29;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(wheels.startDay, wheels.endDay));
                } else {
                    if (wheels.endDay > 28) {
                        wheels.endDay = 28;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(wheels.startDay, wheels.endDay));
                }
                // Offset by startDay because the wheel begins there; startDay 10 and day 15 select
                // item 5.
                wheels.dayWheel.setCurrentItem(day - wheels.startDay);
            } else if (year == startYear && month + 1 == wheels.startMonth) {
                // 起始日期的月份
                int shownMonth = month + 1;
                // In the start month the wheel runs from startDay to the full length of that
                // month.
                if (bigMonths.contains(String.valueOf(shownMonth))) {
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(wheels.startDay, 31));
                } else if (smallMonths.contains(String.valueOf(shownMonth))) {
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(wheels.startDay, 30));
                } else {
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(wheels.startDay, isLeapYear ? 29 : 28));
                }
                wheels.dayWheel.setCurrentItem(day - wheels.startDay);
            } else if (year == endYear && month + 1 == wheels.endMonth) {
                // 终止日期的月份
                int shownMonth = month + 1;
                // In the end month it runs from 1 to endDay, capped at the month length in the
                // same way.
                if (bigMonths.contains(String.valueOf(shownMonth))) {
                    if (wheels.endDay > 31) {
                        wheels.endDay = 31;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(1, wheels.endDay));
                } else if (smallMonths.contains(String.valueOf(shownMonth))) {
                    if (wheels.endDay > 30) {
                        wheels.endDay = 30;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(1, wheels.endDay));
                } else if (isLeapYear) {
                    if (wheels.endDay > 29) {
                        wheels.endDay = 29;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(1, wheels.endDay));
                } else {
                    if (wheels.endDay > 28) {
                        wheels.endDay = 28;
                    }
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(1, wheels.endDay));
                }
                wheels.dayWheel.setCurrentItem(day - 1);
            } else {
                // Any other month shows all of its days, 28 to 31 depending on month and leap
                // year.
                int shownMonth = month + 1;
                if (bigMonths.contains(String.valueOf(shownMonth))) {
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(1, 31));
                } else if (smallMonths.contains(String.valueOf(shownMonth))) {
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(1, 30));
                } else {
                    wheels.dayWheel.setAdapter(new NumberWheelAdapter(1, isLeapYear ? 29 : 28));
                }
                wheels.dayWheel.setCurrentItem(day - 1);
            }

            (wheels.hourWheel = (WheelView) root.findViewById(ViewIds.hour)).setAdapter(new NumberWheelAdapter(0, 23));
            wheels.hourWheel.setCurrentItem(hour);
            (wheels.minuteWheel = (WheelView) root.findViewById(ViewIds.min)).setAdapter(new NumberWheelAdapter(0, 59));
            wheels.minuteWheel.setCurrentItem(minute);
            (wheels.secondWheel = (WheelView) root.findViewById(ViewIds.second)).setAdapter(new NumberWheelAdapter(0, 59));
            wheels.secondWheel.setCurrentItem(second);
            if (gravity.length != 6) {
                throw new RuntimeException("gravity[] length is not 6");
            }
            wheels.yearWheel.setGravity(gravity[0]);
            wheels.monthWheel.setGravity(gravity[1]);
            wheels.dayWheel.setGravity(gravity[2]);
            wheels.hourWheel.setGravity(gravity[3]);
            wheels.minuteWheel.setGravity(gravity[4]);
            wheels.secondWheel.setGravity(gravity[5]);
            // The solar listeners also receive both month lists, with 0 and 1 again marking the
            // year and month wheels.
            wheels.yearWheel.setOnItemSelectedListener(new SolarWheelListener(wheels, bigMonths, smallMonths, 0));
            wheels.monthWheel.setOnItemSelectedListener(new SolarWheelListener(wheels, bigMonths, smallMonths, 1));
            if (type.length != 6) {
                // This branch reports a wrong type length as IllegalArgumentException, while the
                // lunar branch throws RuntimeException.
                throw new IllegalArgumentException("type[] length is not 6");
            }
            wheels.yearWheel.setVisibility(type[0] ? View.VISIBLE : View.GONE);
            wheels.monthWheel.setVisibility(type[1] ? View.VISIBLE : View.GONE);
            wheels.dayWheel.setVisibility(type[2] ? View.VISIBLE : View.GONE);
            wheels.hourWheel.setVisibility(type[3] ? View.VISIBLE : View.GONE);
            wheels.minuteWheel.setVisibility(type[4] ? View.VISIBLE : View.GONE);
            wheels.secondWheel.setVisibility(type[5] ? View.VISIBLE : View.GONE);
            wheels.finishSetup();
        }

        // 农历不显示单位
        if (!timeWheels.lunar) {
            // Unit labels apply to solar wheels only; lunar wheels keep the empty labels set
            // above. A null option falls back to the string resource, while an empty string is
            // used as given.
            if (pickerOptions.label_year != null) {
                timeWheels.yearWheel.setLabel(pickerOptions.label_year);
            } else {
                timeWheels.yearWheel.setLabel(timeWheels.view.getContext().getString(StringIds.pickerview_year));
            }
            if (pickerOptions.label_month != null) {
                timeWheels.monthWheel.setLabel(pickerOptions.label_month);
            } else {
                timeWheels.monthWheel.setLabel(timeWheels.view.getContext().getString(StringIds.pickerview_month));
            }
            if (pickerOptions.label_day != null) {
                timeWheels.dayWheel.setLabel(pickerOptions.label_day);
            } else {
                timeWheels.dayWheel.setLabel(timeWheels.view.getContext().getString(StringIds.pickerview_day));
            }
            if (pickerOptions.label_hours != null) {
                timeWheels.hourWheel.setLabel(pickerOptions.label_hours);
            } else {
                timeWheels.hourWheel.setLabel(timeWheels.view.getContext().getString(StringIds.pickerview_hours));
            }
            if (pickerOptions.label_minutes != null) {
                timeWheels.minuteWheel.setLabel(pickerOptions.label_minutes);
            } else {
                timeWheels.minuteWheel.setLabel(timeWheels.view.getContext().getString(StringIds.pickerview_minutes));
            }
            if (pickerOptions.label_seconds != null) {
                timeWheels.secondWheel.setLabel(pickerOptions.label_seconds);
            } else {
                timeWheels.secondWheel.setLabel(timeWheels.view.getContext().getString(StringIds.pickerview_seconds));
            }
        }

        // The styling from here on applies to all six wheels in both modes, hidden ones included.
        timeWheels.yearWheel.setTextXOffset(pickerOptions.x_offset_year);
        timeWheels.monthWheel.setTextXOffset(pickerOptions.x_offset_month);
        timeWheels.dayWheel.setTextXOffset(pickerOptions.x_offset_day);
        timeWheels.hourWheel.setTextXOffset(pickerOptions.x_offset_hours);
        timeWheels.minuteWheel.setTextXOffset(pickerOptions.x_offset_minutes);
        timeWheels.secondWheel.setTextXOffset(pickerOptions.x_offset_seconds);

        // Every wheel shows the same number of rows, so the columns stay aligned.
        int itemsVisibleCount = pickerOptions.itemsVisibleCount;
        timeWheels.dayWheel.setItemsVisibleCount(itemsVisibleCount);
        timeWheels.monthWheel.setItemsVisibleCount(itemsVisibleCount);
        timeWheels.yearWheel.setItemsVisibleCount(itemsVisibleCount);
        timeWheels.hourWheel.setItemsVisibleCount(itemsVisibleCount);
        timeWheels.minuteWheel.setItemsVisibleCount(itemsVisibleCount);
        timeWheels.secondWheel.setItemsVisibleCount(itemsVisibleCount);

        boolean isAlphaGradient = pickerOptions.isAlphaGradient;
        timeWheels.dayWheel.setAlphaGradient(isAlphaGradient);
        timeWheels.monthWheel.setAlphaGradient(isAlphaGradient);
        timeWheels.yearWheel.setAlphaGradient(isAlphaGradient);
        timeWheels.hourWheel.setAlphaGradient(isAlphaGradient);
        timeWheels.minuteWheel.setAlphaGradient(isAlphaGradient);
        timeWheels.secondWheel.setAlphaGradient(isAlphaGradient);

        // One cyclic flag covers every column, including the year wheel.
        boolean cyclic = pickerOptions.cyclic;
        timeWheels.yearWheel.setCyclic(cyclic);
        timeWheels.monthWheel.setCyclic(cyclic);
        timeWheels.dayWheel.setCyclic(cyclic);
        timeWheels.hourWheel.setCyclic(cyclic);
        timeWheels.minuteWheel.setCyclic(cyclic);
        timeWheels.secondWheel.setCyclic(cyclic);

        int dividerColor = pickerOptions.dividerColor;
        timeWheels.dayWheel.setDividerColor(dividerColor);
        timeWheels.monthWheel.setDividerColor(dividerColor);
        timeWheels.yearWheel.setDividerColor(dividerColor);
        timeWheels.hourWheel.setDividerColor(dividerColor);
        timeWheels.minuteWheel.setDividerColor(dividerColor);
        timeWheels.secondWheel.setDividerColor(dividerColor);

        WheelView.DividerType dividerType = pickerOptions.dividerType;
        timeWheels.dayWheel.setDividerType(dividerType);
        timeWheels.monthWheel.setDividerType(dividerType);
        timeWheels.yearWheel.setDividerType(dividerType);
        timeWheels.hourWheel.setDividerType(dividerType);
        timeWheels.minuteWheel.setDividerType(dividerType);
        timeWheels.secondWheel.setDividerType(dividerType);

        float lineSpacingMultiplier = pickerOptions.lineSpacingMultiplier;
        timeWheels.dayWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        timeWheels.monthWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        timeWheels.yearWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        timeWheels.hourWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        timeWheels.minuteWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        timeWheels.secondWheel.setLineSpacingMultiplier(lineSpacingMultiplier);

        int textColorOut = pickerOptions.textColorOut;
        timeWheels.dayWheel.setTextColorOut(textColorOut);
        timeWheels.monthWheel.setTextColorOut(textColorOut);
        timeWheels.yearWheel.setTextColorOut(textColorOut);
        timeWheels.hourWheel.setTextColorOut(textColorOut);
        timeWheels.minuteWheel.setTextColorOut(textColorOut);
        timeWheels.secondWheel.setTextColorOut(textColorOut);

        int textColorCenter = pickerOptions.textColorCenter;
        timeWheels.dayWheel.setTextColorCenter(textColorCenter);
        timeWheels.monthWheel.setTextColorCenter(textColorCenter);
        timeWheels.yearWheel.setTextColorCenter(textColorCenter);
        timeWheels.hourWheel.setTextColorCenter(textColorCenter);
        timeWheels.minuteWheel.setTextColorCenter(textColorCenter);
        timeWheels.secondWheel.setTextColorCenter(textColorCenter);

        boolean isCenterLabel = pickerOptions.isCenterLabel;
        timeWheels.dayWheel.isCenterLabel(isCenterLabel);
        timeWheels.monthWheel.isCenterLabel(isCenterLabel);
        timeWheels.yearWheel.isCenterLabel(isCenterLabel);
        timeWheels.hourWheel.isCenterLabel(isCenterLabel);
        timeWheels.minuteWheel.isCenterLabel(isCenterLabel);
        timeWheels.secondWheel.isCenterLabel(isCenterLabel);
        return view;
    }

    /**
     * Narrows the wheel set's start and end year, month and day from pickerOptions.startDate and
     * endDate, storing months 1-based, then picks the date the wheels open on. A lone end date is
     * taken only when later than the current start bound, and a lone start date only when earlier
     * than the current end bound; otherwise the bounds stay as they were. onCreateView calls it
     * after copying startYear and endYear, so the lone-date checks compare against those values.
     */
    public final void initDateRange() {
        // 根据开始日期和结束日期调整年月日的范围
        TimeWheelSet wheels = this.timeWheels;
        Calendar startDate = pickerOptions.startDate;
        Calendar endDate = pickerOptions.endDate;
        if (startDate == null && endDate != null) {
            int year = endDate.get(Calendar.YEAR);
            int month = endDate.get(Calendar.MONTH) + 1;
            int day = endDate.get(Calendar.DAY_OF_MONTH);
            // With a start bound of 2000-03-10, an end date of 2000-03-05 is not later and leaves
            // the end bounds unchanged, while 2000-03-20 passes the day test and is taken.
            if (year > wheels.startYear) {
                wheels.endYear = year;
                wheels.endMonth = month;
                wheels.endDay = day;
            } else if (year == wheels.startYear) {
                if (month > wheels.startMonth) {
                    wheels.endYear = year;
                    wheels.endMonth = month;
                    wheels.endDay = day;
                } else if (month == wheels.startMonth && day > wheels.startDay) {
                    wheels.endYear = year;
                    wheels.endMonth = month;
                    wheels.endDay = day;
                }
            }
        } else if (startDate != null && endDate == null) {
            int year = startDate.get(Calendar.YEAR);
            int month = startDate.get(Calendar.MONTH) + 1;
            int day = startDate.get(Calendar.DAY_OF_MONTH);
            // Mirror of the case above: the start date must fall before the current end bound by
            // year, then month, then day.
            if (year < wheels.endYear) {
                wheels.startMonth = month;
                wheels.startDay = day;
                wheels.startYear = year;
            } else if (year == wheels.endYear) {
                if (month < wheels.endMonth) {
                    wheels.startMonth = month;
                    wheels.startDay = day;
                    wheels.startYear = year;
                } else if (month == wheels.endMonth && day < wheels.endDay) {
                    wheels.startMonth = month;
                    wheels.startDay = day;
                    wheels.startYear = year;
                }
            }
        } else if (startDate != null && endDate != null) {
            // With both dates every bound is replaced outright; their order was already checked by
            // onCreateView.
            wheels.startYear = startDate.get(Calendar.YEAR);
            wheels.endYear = endDate.get(Calendar.YEAR);
            wheels.startMonth = startDate.get(Calendar.MONTH) + 1;
            wheels.endMonth = endDate.get(Calendar.MONTH) + 1;
            wheels.startDay = startDate.get(Calendar.DAY_OF_MONTH);
            wheels.endDay = endDate.get(Calendar.DAY_OF_MONTH);
        }

        // With both dates, a date that is missing or outside the range becomes startDate; with
        // only one date, the date is always replaced by that one, discarding any date given. The
        // field then refers to the same Calendar instance.
        if (pickerOptions.startDate != null && pickerOptions.endDate != null) {
            if (pickerOptions.date == null || pickerOptions.date.getTimeInMillis() < pickerOptions.startDate.getTimeInMillis() || pickerOptions.date.getTimeInMillis() > pickerOptions.endDate.getTimeInMillis()) {
                pickerOptions.date = pickerOptions.startDate;
            }
        } else if (pickerOptions.startDate != null) {
            pickerOptions.date = pickerOptions.startDate;
        } else if (pickerOptions.endDate != null) {
            pickerOptions.date = pickerOptions.endDate;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Null until onCreateDialog has run.
        if (behavior != null) {
            // Opens the sheet fully instead of at its collapsed height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final boolean isCancelable() {
        // Always false, so the setCancelable call in onCreate turns cancelling off.
        return false;
    }

    @Override
    public final void dismiss() {
        // Hides the soft keyboard first when a text view holds focus, so it does not stay open
        // once the sheet closes.
        View focusView = getDialog().getCurrentFocus();
        if (focusView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public final void onClick(View v) {
        // Only the two header buttons are registered here, and both carry the String tags set in
        // onCreateView.
        String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            if (pickerOptions.timeSelectListener != null) {
                try {
                    // The wheel text is parsed with the shared dateFormat; on a ParseException the
                    // listener is skipped and the trace is printed, but the sheet still closes.
                    String currentTime = timeWheels.getTime();
                    Date date = TimeWheelSet.dateFormat.parse(currentTime);
                    pickerOptions.timeSelectListener.onTimeSelect(date, v);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (tag.equals("cancel")) {
            if (pickerOptions.cancelListener != null) {
                pickerOptions.cancelListener.onClick(v);
            }
        }
        // Runs for both buttons, after any listener, whether or not a listener is set.
        dismiss();
    }
}
