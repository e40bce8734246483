/*
 * Holds the mutable state shared while a chart is drawn: the renderer and its style config, an
 * item list, offset and scaled-value arrays, a start and end index, and a changed flag that starts
 * true.
 */
package app.chart3;

import java.util.ArrayList;

import app.chart.style.ChartConfig;
import chart.render.IndicatorRenderer;

public final class ChartModel {
    public static float defaultRatio = 0.188f;
    public final ChartConfig theme;
    public final ArrayList items = new ArrayList();
    public float[] offsets;
    public final IndicatorRenderer config;
    public int startIndex = 0;
    public int endIndex = 0;
    public boolean changed = true;
    public float[] scaledValues;

    public ChartModel(IndicatorRenderer config) {
        this.config = config;
        this.theme = config.config;
    }
}
