package res;

import com.ascendex.exchange.R;

/**
 * Layout ids of the time picker.
 */
public final class LayoutIds {

    public static final int pickerview_time = R.layout.pickerview_time;

    private LayoutIds() {
    }
}
