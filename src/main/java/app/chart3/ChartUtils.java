package app.chart3;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Colour, text and hit-test helpers of the depth chart renderers.
 */
public final class ChartUtils {

    private ChartUtils() {
    }

    /**
     * The colour with its alpha replaced by alpha, a fraction from 0 to 1; values outside that
     * range are clamped.
     */
    public static int applyAlpha(float alpha, int color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Measures a digit and a descending letter in the paint's current font, so the bounds cover
     * the full height of any numeric label.
     */
    public static void getTextBounds(Paint paint, Rect bounds) {
        paint.getTextBounds("0g", 0, 2, bounds);
    }

    /**
     * Whether the point lies inside bounds, given as {left, top, right, bottom}, edges included.
     */
    public static boolean contains(float[] bounds, float x, float y) {
        return x >= bounds[0] && x <= bounds[2] && y >= bounds[1] && y <= bounds[3];
    }
}
