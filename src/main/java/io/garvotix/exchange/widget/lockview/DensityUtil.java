package io.garvotix.exchange.widget.lockview;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
