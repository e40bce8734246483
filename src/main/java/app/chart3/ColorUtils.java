package app.chart3;

/**
 * Colour helper of the line chart fill.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The colour with its alpha replaced by alpha, a fraction from 0 to 1.
     */
    public static int withAlpha(float alpha, int color) {
        return ChartUtils.applyAlpha(alpha, color);
    }
}
