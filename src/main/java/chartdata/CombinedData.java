package chartdata;

import java.util.List;

/**
 * The data of a chart that draws several kinds of axis data together.
 */
public class CombinedData extends BarLineScatterCandleBubbleData {

    public CombinedData(List<?> dataSets) {
        super(dataSets);
    }
}
