// Stand-in for MPAndroidChart's y-axis side and label position types.
package com.github.mikephil.charting.components;

public final class YAxis {

    private YAxis() {
    }

    /**
     * Which y-axis (left or right) a data set is measured against.
     */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }
}
