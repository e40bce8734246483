// Stand-in for MPAndroidChart's x-axis position type.
package com.github.mikephil.charting.components;

public final class XAxis {

    private XAxis() {
    }

    /**
     * Whether the x-axis labels go above or below the chart.
     */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }
}
