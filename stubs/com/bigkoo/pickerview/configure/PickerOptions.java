// Stand-in for the Android-PickerView picker settings.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Everything TimeDialogFragment needs to build its wheels: which wheels show (year, month, day,
 * hours, minutes, seconds), the range and the starting date, labels, colours and sizes, and the
 * listeners. It travels in the fragment's arguments; the context and listeners are kept only while
 * it stays in memory, since they cannot be written to a parcel.
 */
public class PickerOptions implements Parcelable {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public int[] textGravity = new int[]{Gravity.CENTER, Gravity.CENTER, Gravity.CENTER,
            Gravity.CENTER, Gravity.CENTER, Gravity.CENTER};

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean isLunarCalendar = false;

    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;
    public int x_offset_year;
    public int x_offset_month;
    public int x_offset_day;
    public int x_offset_hours;
    public int x_offset_minutes;
    public int x_offset_seconds;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;

    public boolean cyclic = false;
    public boolean isCenterLabel = true;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;
    public boolean isAlphaGradient = false;

    /**
     * The library's PickerOptions is created with the picker type as its argument, while this
     * stub's constructor takes none.
     */
    public PickerOptions() {
    }

    /**
     * Parcelable support exists only in this stub, not in the library's class. These reads must
     * follow writeToParcel field for field, so a field added to one must go in the same place in
     * the other.
     */
    protected PickerOptions(Parcel in) {
        type = in.createBooleanArray();
        textGravity = in.createIntArray();
        date = readCalendar(in);
        startDate = readCalendar(in);
        endDate = readCalendar(in);
        startYear = in.readInt();
        endYear = in.readInt();
        isLunarCalendar = in.readInt() != 0;
        label_year = in.readString();
        label_month = in.readString();
        label_day = in.readString();
        label_hours = in.readString();
        label_minutes = in.readString();
        label_seconds = in.readString();
        x_offset_year = in.readInt();
        x_offset_month = in.readInt();
        x_offset_day = in.readInt();
        x_offset_hours = in.readInt();
        x_offset_minutes = in.readInt();
        x_offset_seconds = in.readInt();
        textContentConfirm = in.readString();
        textContentCancel = in.readString();
        textContentTitle = in.readString();
        textColorConfirm = in.readInt();
        textColorCancel = in.readInt();
        textColorTitle = in.readInt();
        bgColorTitle = in.readInt();
        bgColorWheel = in.readInt();
        textSizeSubmitCancel = in.readInt();
        textSizeTitle = in.readInt();
        textSizeContent = in.readInt();
        cyclic = in.readInt() != 0;
        isCenterLabel = in.readInt() != 0;
        textColorOut = in.readInt();
        textColorCenter = in.readInt();
        dividerColor = in.readInt();
        // The divider type travels as its ordinal, so the order of DividerType's constants must be
        // the same where the parcel is written and where it is read.
        dividerType = WheelView.DividerType.values()[in.readInt()];
        lineSpacingMultiplier = in.readFloat();
        itemsVisibleCount = in.readInt();
        isAlphaGradient = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(type);
        dest.writeIntArray(textGravity);
        writeCalendar(dest, date);
        writeCalendar(dest, startDate);
        writeCalendar(dest, endDate);
        dest.writeInt(startYear);
        dest.writeInt(endYear);
        dest.writeInt(isLunarCalendar ? 1 : 0);
        dest.writeString(label_year);
        dest.writeString(label_month);
        dest.writeString(label_day);
        dest.writeString(label_hours);
        dest.writeString(label_minutes);
        dest.writeString(label_seconds);
        dest.writeInt(x_offset_year);
        dest.writeInt(x_offset_month);
        dest.writeInt(x_offset_day);
        dest.writeInt(x_offset_hours);
        dest.writeInt(x_offset_minutes);
        dest.writeInt(x_offset_seconds);
        dest.writeString(textContentConfirm);
        dest.writeString(textContentCancel);
        dest.writeString(textContentTitle);
        dest.writeInt(textColorConfirm);
        dest.writeInt(textColorCancel);
        dest.writeInt(textColorTitle);
        dest.writeInt(bgColorTitle);
        dest.writeInt(bgColorWheel);
        dest.writeInt(textSizeSubmitCancel);
        dest.writeInt(textSizeTitle);
        dest.writeInt(textSizeContent);
        dest.writeInt(cyclic ? 1 : 0);
        dest.writeInt(isCenterLabel ? 1 : 0);
        dest.writeInt(textColorOut);
        dest.writeInt(textColorCenter);
        dest.writeInt(dividerColor);
        dest.writeInt(dividerType.ordinal());
        dest.writeFloat(lineSpacingMultiplier);
        dest.writeInt(itemsVisibleCount);
        dest.writeInt(isAlphaGradient ? 1 : 0);
    }

    /**
     * A calendar is written as a presence flag and its time in milliseconds.
     */
    private static void writeCalendar(Parcel dest, Calendar calendar) {
        dest.writeInt(calendar == null ? 0 : 1);
        if (calendar != null) {
            dest.writeLong(calendar.getTimeInMillis());
        }
    }

    private static Calendar readCalendar(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        // Only the instant is kept, so the rebuilt calendar takes the reading process's default
        // time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(in.readLong());
        return calendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickerOptions> CREATOR = new Creator<PickerOptions>() {
        @Override
        public PickerOptions createFromParcel(Parcel in) {
            return new PickerOptions(in);
        }

        @Override
        public PickerOptions[] newArray(int size) {
            return new PickerOptions[size];
        }
    };
}
