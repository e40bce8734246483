/*
 * Copies the app's R.id values into constants, so code outside the app module can find the
 * picker's title, top bar, buttons and six wheels by fixed names.
 */
package res;

import com.ascendex.exchange.R;

/**
 * View ids of the time picker's layout (pickerview_time).
 */
public final class ViewIds {

    public static final int tvTitle = R.id.tvTitle;
    public static final int rv_topbar = R.id.rv_topbar;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btnCancel = R.id.btnCancel;
    public static final int timepicker = R.id.timepicker;
    public static final int year = R.id.year;
    public static final int month = R.id.month;
    public static final int day = R.id.day;
    public static final int hour = R.id.hour;
    public static final int min = R.id.min;
    public static final int second = R.id.second;

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private ViewIds() {
    }
}
