package chart.component;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;

import d2.Utils2;

/**
 * Class representing the x-axis labels settings.
 */
public final class XAxis extends AxisBase {

    public int granularity = 1;
    public int maxLabelLines = 1;
    /**
     * the position of the x-labels relative to the chart
     */
    public XAxisPosition position = XAxisPosition.TOP;

    public XAxis() {
        // Replaces the 5dp vertical offset set by AxisBase. xOffset stays at 5dp.
        yOffset = Utils2.convertDpToPixel(4f);
    }
}
