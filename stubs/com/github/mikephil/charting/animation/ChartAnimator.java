// Stand-in for MPAndroidChart's animation phases.
package com.github.mikephil.charting.animation;

/**
 * How much of the chart is drawn, from 0 to 1. A chart that is not animating is
 * drawn fully, at phase 1.
 */
public class ChartAnimator {
    private float phaseY = 1f;

    public float getPhaseY() {
        return phaseY;
    }
}
