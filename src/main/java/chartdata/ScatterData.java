package chartdata;

import java.util.List;

/**
 * The data of a scatter chart.
 */
public class ScatterData extends BarLineScatterCandleBubbleData {

    public ScatterData(List<?> dataSets) {
        super(dataSets);
    }
}
