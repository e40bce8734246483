package app.res;

import com.ascendex.exchange.R;

/**
 * Colour resources of the k-line price labels.
 */
public final class ChartColors {
    public static final int grid_line_bg = R.color.grid_line_bg;

    private ChartColors() {
    }
}
