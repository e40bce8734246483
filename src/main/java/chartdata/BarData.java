package chartdata;

import java.util.List;

/**
 * The data of a bar chart.
 */
public class BarData extends BarLineScatterCandleBubbleData {

    public BarData(List<?> dataSets) {
        super(dataSets);
    }
}
