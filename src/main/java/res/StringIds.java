package res;

import com.ascendex.exchange.R;

/**
 * String ids of the time picker: its buttons and the units shown beside the wheels.
 */
public final class StringIds {

    public static final int pickerview_submit = R.string.pickerview_submit;
    public static final int pickerview_cancel = R.string.pickerview_cancel;
    public static final int pickerview_year = R.string.pickerview_year;
    public static final int pickerview_month = R.string.pickerview_month;
    public static final int pickerview_day = R.string.pickerview_day;
    public static final int pickerview_hours = R.string.pickerview_hours;
    public static final int pickerview_minutes = R.string.pickerview_minutes;
    public static final int pickerview_seconds = R.string.pickerview_seconds;

    private StringIds() {
    }
}
