package app.datetime;

import android.content.res.Resources;

/**
 * Converts dp and sp values to pixels. Sp values follow the user's font scale.
 */
public final class DensityUtils2 {

    private DensityUtils2() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
