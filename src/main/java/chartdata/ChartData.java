package chartdata;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of one chart: its data sets, in drawing order.
 */
public class ChartData {

    public final List<Object> dataSets;

    public ChartData(List<?> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }
}
