package w1;

import java.util.ArrayList;
import java.util.List;

/** The data of a chart: its data sets in drawing order. */
public abstract class ChartData {
    public final List<BaseDataSet> dataSets = new ArrayList<>();
}
