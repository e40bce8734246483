package app.datetime;

import android.content.Context;

/**
 * Converts dp values to pixels with the density of the given context.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
