/*
 * Adds depth-line width, circle size and grid style, which the parser fills for this type.
 */
package app.chart.style;

import android.content.Context;

public final class DepthConfig extends ChartConfig {
    public float depthLineWidth = 6f;
    public float circleSize = 12f;
    public int depthGridStyle = 1;

    public DepthConfig(Context context) {
        super(context);
    }
}
