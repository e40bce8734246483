/*
 * Holds process-wide mutable chart settings in static fields, and references DisplayType at class
 * load so that type initializes along with it.
 */
package app.chart.model;

import com.wk.chart.enumeration.DisplayType;

public final class ChartConfig {
    public static boolean isLoaded= false;
    public static int displayIndex = 0;
    public static float scale = 1;
    public static boolean isVisible = false;

    static {
        // Initializes DisplayType together with this class.
        DisplayType defaultType = DisplayType.oneMinute;
    }
}
