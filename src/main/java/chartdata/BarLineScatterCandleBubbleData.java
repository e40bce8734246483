package chartdata;

import java.util.List;

/**
 * The data of a chart drawn on x and y axes.
 */
public class BarLineScatterCandleBubbleData extends ChartData {

    public BarLineScatterCandleBubbleData(List<?> dataSets) {
        super(dataSets);
    }
}
