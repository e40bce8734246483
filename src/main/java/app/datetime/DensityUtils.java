package app.datetime;

import android.content.res.Resources;

/**
 * Converts dp values to pixels with the display density of the device.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounds to the nearest pixel, so 10dp at density 2.75 gives 28.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
