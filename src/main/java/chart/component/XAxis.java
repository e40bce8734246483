package chart.component;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;

import com.github.mikephil.charting.utils.Utils;

/**
 * Class representing the x-axis labels settings.
 */
public final class XAxis extends AxisBase {

    // The smallest step between two labels, in x units.
    public float granularity = 1f;
    public int maxLabelLines = 1;
    /**
     * the position of the x-labels relative to the chart
     */
    public XAxisPosition position = XAxisPosition.TOP;

    public XAxis() {
        // Replaces the 5dp vertical offset set by AxisBase. xOffset stays at 5dp.
        yOffset = Utils.convertDpToPixel(4f);
    }
}
