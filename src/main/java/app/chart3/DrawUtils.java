package app.chart3;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Colour and text helpers of the k-line renderers.
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /**
     * The colour with its alpha replaced by alpha, a fraction from 0 to 1.
     */
    public static int applyAlpha(float alpha, int color) {
        return ChartUtils.applyAlpha(alpha, color);
    }

    /**
     * Bounds that fit the tallest numeric label in the paint's font.
     */
    public static void getTextBounds(Paint paint, Rect bounds) {
        ChartUtils.getTextBounds(paint, bounds);
    }
}
