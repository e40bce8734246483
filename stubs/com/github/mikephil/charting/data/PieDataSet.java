// Stand-in for MPAndroidChart's pie data set, reduced to where slice values are drawn.
package com.github.mikephil.charting.data;

public final class PieDataSet {

    private PieDataSet() {
    }

    /**
     * Whether a slice's value is written inside the slice or outside it with a line.
     */
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }
}
